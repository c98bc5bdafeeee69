// Stand-in for JetpackMvvm's NetState: one network change, connected or not.
package me.hgj.jetpackmvvm.network.manager

class NetState(val isSuccess: Boolean = true)
