package homelist

/** The screen with the home-style grid that SpanSizeProvider kind 3 reads: the choose-file screen. */
typealias HomeListHost = app.choosefile.ChooseFileFragment
