package com.sytatec.tools.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.sytatec.tools.bean.IdPhotoBean;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;

public class PhotoItemViewModel extends BaseViewModel<MakePhotoViewModel> {
    public IdPhotoBean photoInfo;
    public ObservableBoolean selected = new ObservableBoolean();
    public int position;
    public BindingCommand openCommand = new BindingCommand(new BindingAction() {
        @Override
        public void execute() {
            model.openPhoto(PhotoItemViewModel.this);
        }
    });
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void execute() {
            model.sharePhoto(PhotoItemViewModel.this);
        }
    });
    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        @Override
        public void execute() {
            model.deletePhoto(PhotoItemViewModel.this);
        }
    });
    public PhotoItemViewModel(@NonNull MakePhotoViewModel viewModel, IdPhotoBean photoInfo, int position) {
        super(viewModel);
        this.photoInfo = photoInfo;
        this.position = position;
        selected.set(photoInfo.isSelected());
    }

}
