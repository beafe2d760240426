/*
 * Callback with no argument, run by BindingCommand.execute() and never by execute(T).
 */
package com.zalrotia.adcommon.binding.command;

/**
 * An action with no argument, run by a {@link BindingCommand}.
 */
public interface BindingAction {
    void call();
}
