package com.obbedex.sdk.global.ui.view.init;

import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.ui.IBaseView;

/**
 * The init page: the app check's answer.
 */
public interface IInitView extends IBaseView {
    void openUpdateView(UpdateBean updateBean);
}
