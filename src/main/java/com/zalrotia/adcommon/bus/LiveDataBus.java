/*
 * Maps channel names to LiveData that count their writes. Each observer is wrapped at subscription
 * with the count at that moment and forwards only values with a higher count, so the last value,
 * which LiveData would otherwise replay to a new observer, is swallowed.
 */
package com.zalrotia.adcommon.bus;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * One app-wide bus of named channels. An observer hears the values posted after it subscribed,
 * not a value left over from before.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    /**
     * Keyed by name alone: asking for one key with two different classes returns the same channel.
     */
    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent first requests for a key create one channel; type only fixes T.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) channel;
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // Counted before super.setValue, whose dispatch to observers reads the new count.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, new FreshObserver<>(this, observer));
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            super.observeForever(new FreshObserver<>(this, observer));
        }
    }

    /** Passes on only the values set after it was made. */
    private static class FreshObserver<T> implements Observer<T> {
        private final BusLiveData<T> data;
        private final Observer<T> observer;
        private final int startVersion;

        FreshObserver(BusLiveData<T> data, Observer<T> observer) {
            this.data = data;
            this.observer = observer;
            // Example: after three writes version is 3; the replay on subscribe sees 3 > 3 false
            // and is dropped, while the next write makes 4 and is passed on.
            this.startVersion = data.version;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (data.version > startVersion) {
                observer.onChanged(t);
            }
        }
    }
}
