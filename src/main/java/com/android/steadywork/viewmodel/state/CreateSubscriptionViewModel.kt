/*
 * Holds the name, profile, type and image path entered while creating a subscription, with the
 * type defaulting to "2".
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class CreateSubscriptionViewModel :BaseViewModel(){

    var name = StringObservableField()

    var profile = StringObservableField()

    var type = StringObservableField("2")

    var imagePath = StringObservableField()

}
