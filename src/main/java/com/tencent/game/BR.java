/*
 * Integer ids for bindable variables: _all (0) means every field changed, and vm (28) is the id
 * that NoticeDialogBindingImpl accepts in setVariable.
 */
package com.tencent.game;

public class BR {
    public static final int _all = 0;

    public static final int vm = 28;
}
