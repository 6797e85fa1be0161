package com.vellara.android.utils.helper;

import com.vellara.android.utils.dialog.UiHelper;

/**
 * The older name of UiHelper, whose bindItemClick reports a row tap with its position.
 */
public class ItemClickHelper extends UiHelper {
}
