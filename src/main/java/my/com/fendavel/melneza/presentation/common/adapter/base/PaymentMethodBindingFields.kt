package my.com.fendavel.melneza.presentation.common.adapter.base

import app.ui.binding2.PaymentMethodBaseBinding
import my.com.fendavel.melneza.core.data.entity.FeaturePayment
import offers.model.SelectableObject

/**
 * A payment method row's views under the names of its layout's ids; the selection is
 * write-only.
 */
internal val PaymentMethodBaseBinding.ivPaymentLogo get() = logo
internal val PaymentMethodBaseBinding.clItemPaymentMethodRoot get() = root
internal var PaymentMethodBaseBinding.selection: SelectableObject<FeaturePayment.PaymentMethod>?
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setSelection(value)
