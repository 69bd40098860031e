/*
 * Carries a loaded template list together with the TemplateType it was requested for.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import com.meltetec.android.mcm.api.value.Template
import com.meltetec.android.mcm.model.TemplateType

class TemplateSelectorUiItem(val templateType: TemplateType, val templates: List<Template>)
