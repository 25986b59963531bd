// Stand-in for Firebase common's Kotlin entry object `Firebase` (receiver of the `auth` extension).
package com.google.firebase

object Firebase
