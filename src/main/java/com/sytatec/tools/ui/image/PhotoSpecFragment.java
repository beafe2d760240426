/*
 * Shows a vertical list of the PhotoSpec entries that IDPhotoModel.specs returns for one category
 * and today's formatted date. The category comes from the fragment's arguments. newInstance must
 * be used, so that getArguments holds "category". A tap on a row hands its spec to the hosting
 * PhotoAllActivity through onSpecChosen, so the fragment only works inside that activity.
 */
package com.sytatec.tools.ui.image;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.PhotoSpec;
import com.sytatec.tools.databinding.FragmentAllBinding;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.IDPhotoModel;

import java.util.Calendar;
import java.util.List;

/** One tab of PhotoAllActivity: the sizes of a category. */
public class PhotoSpecFragment extends Fragment {

    /**
     * The category goes into the arguments bundle, which the system keeps when it recreates the
     * fragment; onCreateView reads it back from there.
     */
    public static PhotoSpecFragment newInstance(String category) {
        PhotoSpecFragment fragment = new PhotoSpecFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAllBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all, container, false);
        // The list is fetched once each time the view is created. The date passed in is the
        // current time, formatted by TimeFormatUtils.
        List<PhotoSpec> specs = IDPhotoModel.specs(getArguments().getString("category"),
                TimeFormatUtils.formatDate(Calendar.getInstance().getTime()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder subclass is enough, because each bind looks up the row's
                // views by id.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_photo_spec, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PhotoSpec spec = specs.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(spec.getSpecName());
                ((TextView) holder.itemView.findViewById(R.id.tv_x_px)).setText(
                        spec.getX_px() + "x" + spec.getY_px() + "px  " + spec.getX_mm() + "x" + spec.getY_mm() + "mm");
                // The cast requires the host to be PhotoAllActivity. The chosen spec goes there,
                // which opens the dialog that asks where the photo comes from.
                holder.itemView.setOnClickListener(v -> ((PhotoAllActivity) getActivity()).onSpecChosen(spec));
            }

            @Override
            public int getItemCount() {
                return specs.size();
            }
        });
        return binding.getRoot();
    }
}
