package sdk.proxy.component

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

import sdk.proxy.component.react.widget.FoundationPackage

/**
 * The foundation screen: ReactFoundationActivity mounts its module, and its package brings the
 * EditText view.
 */
class FoundationComponent : ExtendServiceComponent(), ReactBundleProtocol {

    val moduleName: String?
        get() = moduleName()

    override fun getReactPackage(): FoundationPackage = FoundationPackage()

    override fun bundleName(): String? = "foundation"

    override fun moduleName(): String = "foundation"
}
