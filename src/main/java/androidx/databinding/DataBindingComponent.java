package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the binding classes call
 * (com.android.steadywork.data.bindadapter.CustomBindAdapter) is static, so it offers no getters.
 */
public interface DataBindingComponent {
}
