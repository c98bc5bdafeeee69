package com.android.steadywork.data.model.bean.share;

import androidx.lifecycle.ViewModel;

import com.android.steadywork.data.model.bean.CountryBean;

import n70.m_2;

/**
 * Held as a ViewModel so the selected country survives configuration changes within the owner's
 * scope.
 */
public final class ShareCountryBean extends ViewModel {
    @m_2
    private CountryBean country;

    @m_2
    public final CountryBean getCountry() {
        return this.country;
    }

    public final void setCountry(@m_2 CountryBean country) {
        this.country = country;
    }
}
