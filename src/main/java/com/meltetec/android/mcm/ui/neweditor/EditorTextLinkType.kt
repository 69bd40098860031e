/*
 * Names the three link kinds as enum values: email, phone and web.
 */
package com.meltetec.android.mcm.ui.neweditor

enum class EditorTextLinkType {
    EMAIL, PHONE, WEB
}
