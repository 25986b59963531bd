package ui.base

/** The base of ui.view.ViewAdapterOne/ViewAdapterTwo, which add nothing to it; nothing else names it. */
abstract class BaseViewAdapter
