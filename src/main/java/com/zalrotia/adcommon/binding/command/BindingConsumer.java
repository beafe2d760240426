/*
 * Callback taking one value, handed the argument of BindingCommand.execute(T) as is.
 */
package com.zalrotia.adcommon.binding.command;

/**
 * An action that takes one value, run by a {@link BindingCommand}.
 */
public interface BindingConsumer<T> {
    void accept(T t);
}
