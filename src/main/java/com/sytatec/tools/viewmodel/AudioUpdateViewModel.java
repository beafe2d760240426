/*
 * Backs an audio screen that trims a start–end range and steps through a queue of items. Four
 * commands move startTime or endTime by one, keeping start below end and end within totalTime, and
 * each first posts this ViewModel through its own LiveData. loadPlaylist turns the playlistJson
 * string into AudioPlayerViewModel items and wires drag swaps from mergeAdapter. next and
 * loadNextCommand then walk items by currentIndex, skip unplayable items into failedPaths, and
 * post playEvent for each playable item and once more when the list runs out.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.adapter.MergeAdapter;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.util.LogUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioUpdateViewModel extends BaseViewModel {
    /**
     * Only calls the base class's finish(); it touches no playlist or range state.
     */
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> path = new ObservableField<>("");
    /**
     * loadPlaylist reads this as a JSON object whose values are AudioItem JSON strings;
     * playCurrent later overwrites it with the chosen item's path.
     */
    public ObservableField<String> playlistJson = new ObservableField<>("");//json播放列表
    public ObservableField<String> currentTime = new ObservableField<>("");
    public ObservableField<String> volumeText = new ObservableField<>("50%");
    public ObservableField<String> speedText = new ObservableField<>("X1.0");
    /**
     * startTime, endTime and totalTime start empty, and the four range commands unbox them, so
     * they need values before any of those commands runs.
     */
    public ObservableField<Integer> startTime = new ObservableField<>();
    public ObservableField<Integer> endTime = new ObservableField<>();
    public ObservableField<Integer> totalTime = new ObservableField<>();
    public ObservableField<Integer> displayEndTime = new ObservableField<>();
    public ObservableBoolean selecting = new ObservableBoolean();
    /**
     * Each command posts this ViewModel itself, so observers read the fields they need when the
     * value is delivered.
     */
    public MutableLiveData<AudioUpdateViewModel> rewindLiveData = new MutableLiveData<>();
    public MutableLiveData<AudioUpdateViewModel> seekForwardLiveData = new MutableLiveData<>();
    public MutableLiveData<AudioUpdateViewModel> endAdjustLiveData = new MutableLiveData<>();
    public MutableLiveData<AudioUpdateViewModel> timeSyncLiveData = new MutableLiveData<>();

    //start减少
    public BindingCommand rewindCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            rewindLiveData.postValue(AudioUpdateViewModel.this);
            // Floors start at zero: from 3 it becomes 2, and from 0 it stays 0. The event is
            // posted even when nothing changes.
            if (startTime.get() != 0) {
                startTime.set(startTime.get() - 1);
            }
        }
    });
    //start增加
    public BindingCommand forwardCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            LogUtil.log("starttime--->", startTime.get());
            seekForwardLiveData.postValue(AudioUpdateViewModel.this);
            int beforeStartTime = startTime.get();
            // Keeps start strictly below end: with start 4 and end 5, 4 + 1 = 5 is not below 5, so
            // start stays 4.
            if (beforeStartTime + 1 < endTime.get()) {
                startTime.set(beforeStartTime + 1);
            }
        }
    });

    //end减少
    public BindingCommand endDecreaseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            endAdjustLiveData.postValue(AudioUpdateViewModel.this);
            int beforeEndTime = endTime.get();
            // Mirrors the start rule: with start 4 and end 6, 6 − 1 = 5 > 4, so end drops to 5,
            // and from 5 it stops.
            if (beforeEndTime - 1 > startTime.get()) {
                endTime.set(beforeEndTime - 1);
            }
        }
    });

    //end增加
    public BindingCommand endIncreaseCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            timeSyncLiveData.postValue(AudioUpdateViewModel.this);
            LogUtil.log("timea--->", totalTime.get());
            int beforeEndTime = endTime.get();
            // The ceiling is totalTime itself: with a total of 30, end 29 becomes 30, and 30 stays
            // 30.
            if (beforeEndTime < totalTime.get()) {
                endTime.set(beforeEndTime + 1);
            }
        }
    });

    public MergeAdapter mergeAdapter;
    public AudioUpdateViewModel(@NonNull Application application) {
        super(application);
        // Created here, before loadPlaylist registers its swap listener on it.
        mergeAdapter = new MergeAdapter();
    }

    /**
     * Inflates each item from merge_item and binds the item to that layout's variable.
     */
    public ItemBinding<AudioPlayerViewModel> itemBinding = ItemBinding.of(1, R.layout.merge_item);
    public ObservableArrayList<AudioPlayerViewModel> items = new ObservableArrayList<>();


    public BindingCommand loadNextCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Plays the item at currentIndex without advancing first, unlike next().
            playCurrent();
        }
    });

    /**
     * Expects a JSON object whose values are strings of AudioItem JSON, and the LinkedHashMap
     * keeps the keys in the iterator's order. Any JSON or Gson syntax error throws away the
     * partial map and returns null.
     */
    public LinkedHashMap<String, AudioItem> parsePlaylist(String playlistJson) {
        LinkedHashMap<String, AudioItem> audioList = null;
        try {
            JSONObject object = new JSONObject(playlistJson);
            Iterator<String> iterator = object.keys();
            audioList = new LinkedHashMap<>();
            while (iterator.hasNext()) {
                String next = iterator.next();
                String value = object.getString(next);
                AudioItem audioItem = new Gson().fromJson(value, AudioItem.class);
                audioList.put(next, audioItem);
            }
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            audioList = null;
        }
        return audioList;
    }

    /**
     * Appends to items rather than replacing them, so a second call adds the entries again. The
     * parse result is used directly, so playlistJson has to parse.
     */
    public void loadPlaylist() {
        LinkedHashMap<String, AudioItem> audioList = parsePlaylist(playlistJson.get());
        for (Map.Entry<String, AudioItem> entry : audioList.entrySet()) {
            items.add(new AudioPlayerViewModel(this, entry.getValue()));
        }
        mergeAdapter.setListener(new MergeAdapter.SelectionListener(){
            @Override
            public void onSelected(int from, int to) {
                // Swaps the two entries rather than shifting the ones between: moving 0 to 2 in
                // A,B,C gives C,B,A.
                Collections.swap(items, from, to);
                mergeAdapter.notifyItemMoved(from, to);

            }
        });
    }

    /**
     * Moves forward one position before playing; past the last item, playCurrent reports finished.
     */
    public void next() {
        currentIndex.set(currentIndex.get() + 1);
        playCurrent();
    }

    /**
     * Pauses each visited item first. An item whose showReset is true becomes current: its
     * currentTime and totalTime go to currentTitle and currentArtist, its path goes into
     * playlistJson, and playEvent fires. Otherwise its path is added to failedPaths and the next
     * index is tried by recursion. For example, with 3 items where index 1 fails, a call at 1
     * records that item and settles on 2. Reaching the end sets finished and posts playEvent once.
     */
    private void playCurrent() {
        int itemsSize = items.size();
        if (currentIndex.get() < itemsSize) {
            finished.set(false);
            AudioPlayerViewModel audioPlayerViewModel = items.get(currentIndex.get());
            audioPlayerViewModel.pause();
            LogUtil.log("ji---->", audioPlayerViewModel.showReset.get());
            if (audioPlayerViewModel.showReset.get()) {
                currentTitle.set(audioPlayerViewModel.currentTime.get());
                currentArtist.set(audioPlayerViewModel.totalTime.get());
                playlistJson.set(audioPlayerViewModel.audioInfo.getPath());
                playEvent.postValue(this);
            } else {
                failedPaths.add(audioPlayerViewModel.audioInfo.getPath());
                currentIndex.set(currentIndex.get() + 1);
                playCurrent();
            }
        } else {
            finished.set(true);
            playEvent.postValue(this);
        }
    }

    /**
     * Pauses every item but releases none; onCleared is what releases them.
     */
    public void refreshAll() {
        for (AudioPlayerViewModel p : items) {
            p.pause();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases every item when the ViewModel is cleared.
        for (AudioPlayerViewModel p : items) {
            p.release();
        }
    }

    /**
     * Fires for each item playCurrent settles on and once at the end; observers tell the two cases
     * apart by finished.
     */
    public MutableLiveData<AudioUpdateViewModel> playEvent = new MutableLiveData<>();
    public ObservableField<String> currentTitle = new ObservableField<>("");
    public ObservableField<String> currentArtist = new ObservableField<>("");
    /**
     * Starts at 0 and only moves forward, through next() and through skipping failed items.
     */
    public ObservableField<Integer> currentIndex = new ObservableField<>(0);

    // result
    public ObservableArrayList<String> failedPaths = new ObservableArrayList<>();//失败路径
    /**
     * Becomes true once currentIndex passes the last item, and is set back to false whenever
     * playCurrent runs with the index inside the list.
     */
    public ObservableBoolean finished = new ObservableBoolean();//结束
}
