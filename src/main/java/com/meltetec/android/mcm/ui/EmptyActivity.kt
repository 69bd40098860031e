/*
 * An Activity subclass that adds nothing of its own.
 */
package com.meltetec.android.mcm.ui

import android.app.Activity

class EmptyActivity : Activity()
