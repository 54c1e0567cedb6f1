/*
 * Declares three entry points, each taking a Context, for an init presenter.
 */
package com.obbedex.sdk.global.presenter.init;

import android.content.Context;

public interface IInitPresenter {

    void  initSDK(Context activity);


    void  appCheck(Context activity);


    void appCollocation(Context context);

}
