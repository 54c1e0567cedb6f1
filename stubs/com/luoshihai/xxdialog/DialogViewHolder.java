// Stand-in for the XXDialog library's view holder, handed to convert(); the code reads nothing from it.
package com.luoshihai.xxdialog;

public class DialogViewHolder {
}
