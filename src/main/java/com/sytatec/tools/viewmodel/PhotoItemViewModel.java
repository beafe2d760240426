/*
 * Wraps one photo record as a list row. It holds the bean and its index and takes its initial
 * selection from the bean. It forwards open, share and delete taps to the parent
 * MakePhotoViewModel, passing itself, so the parent knows which row acted.
 */
package com.sytatec.tools.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.bean.PhotoInfo;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;

public class PhotoItemViewModel extends BaseViewModel<MakePhotoViewModel> {
    public IdPhotoBean photoInfo;
    /**
     * The constructor sets this and photoInfo to the same bean.
     */
    public IdPhotoBean idPhotoBean;
    public ObservableBoolean selected = new ObservableBoolean();
    /** The row's paid state: the rows show "已支付" while selected is set. */
    public ObservableBoolean isPaid = selected;
    public int position;
    public BindingCommand openCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            model.openPhoto(PhotoItemViewModel.this);
        }
    });
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            model.sharePhoto(PhotoItemViewModel.this);
        }
    });
    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            model.deletePhoto(PhotoItemViewModel.this);
        }
    });
    public PhotoItemViewModel(@NonNull MakePhotoViewModel viewModel, IdPhotoBean photoInfo, int position) {
        super(viewModel);
        this.photoInfo = photoInfo;
        this.idPhotoBean = photoInfo;
        this.position = position;
        // The bean's selection is copied once; later changes to the bean are not reflected here.
        selected.set(photoInfo.isSelected());
    }

    /**
     * An IdPhotoBean is reused as it is. Any other PhotoInfo is turned into a new bean from its
     * name, url, getX_px, getMm, time, money and isPay values, with the other slots null. Edits to
     * that new bean don't reach the original info.
     */
    public PhotoItemViewModel(@NonNull MakePhotoViewModel viewModel, PhotoInfo info, int position) {
        this(viewModel, info instanceof IdPhotoBean ? (IdPhotoBean) info : new IdPhotoBean(null, info.getName(),
                info.getUrl(), info.getX_px(), info.getMm(), info.getTime(), null, info.getMoney(), null, info.isPay()), position);
    }
}
