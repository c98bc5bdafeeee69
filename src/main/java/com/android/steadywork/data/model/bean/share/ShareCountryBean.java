/*
 * ViewModel that holds one selected country; screens that get it from the same ViewModel scope
 * share and overwrite that one value.
 */
package com.android.steadywork.data.model.bean.share;

import androidx.lifecycle.ViewModel;

import com.android.steadywork.data.model.bean.CountryBean;

import org.jetbrains.annotations.Nullable;

public final class ShareCountryBean extends ViewModel {
    @Nullable
    private CountryBean country;

    @Nullable
    public final CountryBean getCountry() {
        return this.country;
    }

    public final void setCountry(@Nullable CountryBean country) {
        this.country = country;
    }
}
