/*
 * Wraps one callback, chosen by constructor; each execute overload runs only its own kind and
 * silently does nothing for the other.
 */
package com.zalrotia.adcommon.binding.command;

/**
 * A command a layout binds to a view event: runs its action, or hands a value to its consumer.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        // Null when built with a consumer, so execute() then has no effect.
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.accept(parameter);
        }
    }
}
