/*
 * Holds three bindable strings for the result of scanning a subscription QR code: header image,
 * nickname and member. Each is set separately by callers, and none is worked out from another.
 */
package com.android.steadywork.viewmodel.state;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class ScanSubscriptionQrcodeResultViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField headerImage;
    @NotNull
    private final StringObservableField nickname;
    @NotNull
    private final StringObservableField member;

    @NotNull
    public final StringObservableField getHeaderImage() {
        return this.headerImage;
    }

    @NotNull
    public final StringObservableField getMember() {
        return this.member;
    }

    @NotNull
    public final StringObservableField getNickname() {
        return this.nickname;
    }

    public ScanSubscriptionQrcodeResultViewModel() {
        super();
        // All three use no-argument constructors, so each starts at the library default rather
        // than an explicit empty string.
        this.headerImage = new StringObservableField();
        this.nickname = new StringObservableField();
        this.member = new StringObservableField();
    }
}
