// Stand-in for React Native's UI manager (the RN runtime is not part of this project): a manager of leaf views.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
