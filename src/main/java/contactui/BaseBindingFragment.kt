package contactui

/** The recovered-contacts screen's Hilt base (the same as the recovering screen's). */
abstract class BaseBindingFragment<VB : androidx.viewbinding.ViewBinding> : dallavel.ContactRecoveryBaseFragment<VB>()
