package com.meltetec.android.mcm.data.events

/**
 * Dispatched when a note edit has been successfully made
 * or removed.
 */
class NoteEdited
