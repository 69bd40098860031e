/*
 * Builds the content of a ConstraintLayout for a journey report: a full-size, vertically scrolling
 * column tied to one reference, and a row tied to another that holds the start/pause button. The
 * column composes the header, performance and actions sections, followed by a spacer. Callbacks
 * handed to those sections are remembered and rebuilt only when the state objects or values they
 * capture change. Each pass resets the scope, creates both references in a fixed order, and
 * compares the helpers hash taken before the reset with the one after it to decide whether
 * onHelpersChanged runs. The layout calls invoke with a Composer and change flags, and the body is
 * skipped when nothing changed.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.meltetec.android.mcm.mvvm.Loadable
import kotlin.Unit
import kotlin.jvm.internal.Lambda

/**
 * Every input the content needs is a constructor property. invoke reads them on each pass and
 * never reassigns them. The arity given to Lambda is 2, matching the composer and changed-flags
 * parameters.
 */
class JourneyReportConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val journeyData: Loadable,
    private val performanceData: Loadable,
    private val sheetBeingShownDelegate: MutableState<*>,
    private val bottomSheetOpen: MutableState<Boolean>,
    private val actionsData: Loadable,
    private val onClickEmailAction: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onClickSurveyAction: Function3<Any?, Any?, Any?, Unit>,
    private val onClickTagAction: Function3<Any?, Any?, Any?, Unit>,
    private val listId: String,
    private val statusData: Loadable,
    private val onClickStartJourney: () -> Unit,
    private val onClickPauseJourney: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 while the composer is skipping.
        // In that case the previous output is kept through skipToGroupEnd at the bottom.
        if (changed and 3 != 2 || !composer.skipping) {
            // Trace events are emitted only while a composition trace is recording. The end event
            // at the bottom pairs with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Assigns contentTracker on every pass, so code that reads this state can observe that
            // the content ran again.
            contentTracker.value = Unit
            // The hash is captured before reset so that the end of this pass can tell whether the
            // helpers changed.
            val helpersHashCode = scope.getHelpersHashCode()
            // Reset comes before createRef, so references are handed out from the start again on
            // each pass: buttonRef first, then contentRef, every time.
            scope.reset()
            composer.startReplaceGroup(35214727)
            val buttonRef: ConstrainedLayoutReference = scope.createRef()
            val contentRef: ConstrainedLayoutReference = scope.createRef()
            composer.startReplaceGroup(1248066076)
            // The content constraint block is a singleton with no captured values. It is stored on
            // the first composition only and read back afterwards, and no key ever replaces it.
            var contentConstraints = composer.rememberedValue()
            if (contentConstraints == Composer.Companion.getEmpty()) {
                contentConstraints = CustomerJourneyReportKt_JourneyReport4_1_1_1.INSTANCE
                composer.updateRememberedValue(contentConstraints)
            }
            composer.endReplaceGroup()
            // Mask 1 leaves the fillMaxSize fraction at its default of 1f, so the 0.0f is not
            // used. Mask 14 leaves the enabled, fling and reverse arguments of verticalScroll at
            // their defaults. The scroll state starts at position 0 and is remembered across
            // recompositions.
            val contentModifier: Modifier = ScrollKt.`verticalScroll$default`(
                SizeKt.`fillMaxSize$default`(
                    scope.constrainAs(
                        Modifier.Companion as Modifier,
                        contentRef,
                        contentConstraints as (ConstrainScope) -> Unit
                    ),
                    0.0f,
                    1,
                    null
                ),
                ScrollKt.rememberScrollState(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )

            // Scrolling column holding the report sections
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(),
                composer,
                0
            )
            // The key hash, the locals and the materialized modifier are gathered before the node
            // is emitted so they can be applied to it through the updater.
            val columnKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val columnModifier: Modifier = ComposedModifierKt.materializeModifier(composer, contentModifier)
            val nodeFactory: ComposeUiNode.Companion = ComposeUiNode.Companion
            val columnConstructor: () -> ComposeUiNode = nodeFactory.getConstructor()
            // Emitting a node needs an applier, and invalidApplier reports the error when there is
            // none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is built from the constructor. On recomposition the
            // node already at this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            // set-impl pushes a value to the node only when it differs from the stored one, so an
            // unchanged policy, locals or modifier cause no node update.
            val columnUpdater: Composer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy())
            Updater.`set-impl`(columnUpdater, columnLocalMap, nodeFactory.getSetResolvedCompositionLocals())
            val setColumnKeyHash = nodeFactory.getSetCompositeKeyHash()
            // The hash is written when the node is new or when the stored hash differs. For
            // example, a stored 10 and a current 10 skip the write.
            if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                columnUpdater.updateRememberedValue(columnKeyHash)
                columnUpdater.apply(columnKeyHash, setColumnKeyHash)
            }
            Updater.`set-impl`(columnUpdater, columnModifier, nodeFactory.getSetModifier())
            val columnScope: ColumnScopeInstance = ColumnScopeInstance.INSTANCE
            // Everything composed from here until endNode becomes a child of the column node, in
            // order: header, performance, actions, spacer.
            CustomerJourneyReportKt.JourneyHeaderSection(journeyData, composer, 0)
            val performance: Loadable = performanceData
            composer.startReplaceGroup(-534185588)
            // Both changed calls run every time because `or` does not short-circuit. Each call
            // consumes a slot, so skipping one would shift the remembered values that follow.
            val sheetChanged: Boolean = composer.changed(sheetBeingShownDelegate)
            val bottomSheetChanged: Boolean = composer.changed(bottomSheetOpen)
            var firstSheetAction = composer.rememberedValue()
            // The callback is rebuilt only on first composition or when either captured state
            // object changes. Otherwise the performance section receives the same instance on
            // every recomposition.
            if ((sheetChanged or bottomSheetChanged) || firstSheetAction == Composer.Companion.getEmpty()) {
                firstSheetAction = CustomerJourneyReportKt_JourneyReport4_1_2_1_1(bottomSheetOpen, sheetBeingShownDelegate)
                composer.updateRememberedValue(firstSheetAction)
            }
            val onFirstSheet = firstSheetAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-534177651)
            // This group has its own key and remembered slot, so the second callback follows the
            // same rebuild rule independently of the first.
            val sheetChangedAgain: Boolean = composer.changed(sheetBeingShownDelegate)
            val bottomSheetChangedAgain: Boolean = composer.changed(bottomSheetOpen)
            var secondSheetAction = composer.rememberedValue()
            if ((sheetChangedAgain or bottomSheetChangedAgain) || secondSheetAction == Composer.Companion.getEmpty()) {
                secondSheetAction = CustomerJourneyReportKt_JourneyReport4_1_2_2_1(bottomSheetOpen, sheetBeingShownDelegate)
                composer.updateRememberedValue(secondSheetAction)
            }
            val onSecondSheet = secondSheetAction as () -> Unit
            composer.endReplaceGroup()
            // Loadable's stability value is passed as the changed-flags argument to the sections
            // below.
            val loadableStability: Int = Loadable.`$stable`
            CustomerJourneyReportKt.JourneyPerformanceSection(
                performance,
                onFirstSheet,
                onSecondSheet,
                composer,
                loadableStability
            )
            val actions: Loadable = actionsData
            val emailAction = onClickEmailAction
            val surveyAction = onClickSurveyAction
            composer.startReplaceGroup(-534161793)
            val tagActionChanged: Boolean = composer.changed(onClickTagAction)
            // listIdChanged is true when either listId or onClickTagAction changed. Both changed
            // calls run every time.
            val listIdChanged: Boolean = composer.changed(listId) or tagActionChanged
            var tagAction = composer.rememberedValue()
            // The callback captures onClickTagAction together with listId, so a new listId gives
            // the actions section a new callback instance.
            if (listIdChanged || tagAction == Composer.Companion.getEmpty()) {
                tagAction = CustomerJourneyReportKt_JourneyReport4_1_2_3_1(onClickTagAction, listId)
                composer.updateRememberedValue(tagAction)
            }
            // The remembered tag callback is typed with two arguments, while the email and survey
            // callbacks are passed through untouched.
            val onTagAction = tagAction as Function2<Any?, Any?, Unit>
            composer.endReplaceGroup()
            CustomerJourneyReportKt.JourneyActionsSection(
                actions,
                emailAction,
                surveyAction,
                onTagAction,
                composer,
                loadableStability
            )
            // A fixed 96 dp spacer is the last child of the column.
            SpacerKt.Spacer(SizeKt.`height-3ABfNKs`(Modifier.Companion as Modifier, Dp.`constructor-impl`(96f)), composer, 6)
            // Closes the column node. What follows is emitted as a direct child of the constraint
            // layout.
            composer.endNode()

            // Row pinned by its constraints, holding the start/pause button
            composer.startReplaceGroup(1248113554)
            // Like the content constraints, the button constraint singleton is stored once under
            // its own group key and never replaced.
            var buttonConstraints = composer.rememberedValue()
            if (buttonConstraints == Composer.Companion.getEmpty()) {
                buttonConstraints = CustomerJourneyReportKt_JourneyReport4_1_3_1.INSTANCE
                composer.updateRememberedValue(buttonConstraints)
            }
            composer.endReplaceGroup()
            // Only constrainAs is applied, so the row wraps its content and is placed by the
            // constraints bound to buttonRef.
            val buttonModifier: Modifier = scope.constrainAs(
                Modifier.Companion as Modifier,
                buttonRef,
                buttonConstraints as (ConstrainScope) -> Unit
            )
            val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.INSTANCE.getStart(),
                Alignment.Companion.getTop(),
                composer,
                0
            )
            val rowKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val rowModifier: Modifier = ComposedModifierKt.materializeModifier(composer, buttonModifier)
            // Reuses the column's node factory, and the emission steps mirror those for the
            // column: applier check, create or reuse, then updater writes.
            val rowConstructor: () -> ComposeUiNode = nodeFactory.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowUpdater: Composer = Updater.`constructor-impl`(composer)
            Updater.`set-impl`(rowUpdater, rowPolicy, nodeFactory.getSetMeasurePolicy())
            Updater.`set-impl`(rowUpdater, rowLocalMap, nodeFactory.getSetResolvedCompositionLocals())
            val setRowKeyHash = nodeFactory.getSetCompositeKeyHash()
            if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != rowKeyHash) {
                rowUpdater.updateRememberedValue(rowKeyHash)
                rowUpdater.apply(rowKeyHash, setRowKeyHash)
            }
            Updater.`set-impl`(rowUpdater, rowModifier, nodeFactory.getSetModifier())
            val rowScope: RowScopeInstance = RowScopeInstance.INSTANCE
            // The button receives the journey, the status and the start and pause callbacks. Its
            // changed flags are the Loadable stability value shifted left by 3.
            CustomerJourneyReportKt.JourneyPauseResumeButton(
                journeyData as Loadable.Loaded,
                statusData,
                onClickStartJourney,
                onClickPauseJourney,
                composer,
                loadableStability shl 3
            )
            // Ends the row node, then closes the replace group opened before the references were
            // created.
            composer.endNode()
            composer.endReplaceGroup()
            // Notify the layout when constraint helpers changed during this pass
            if (scope.getHelpersHashCode() != helpersHashCode) {
                // SideEffect defers onHelpersChanged until this composition has been applied. It
                // is called only when the helpers hash differs from the value taken before reset.
                EffectsKt.SideEffect(onHelpersChanged, composer, 6)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Nothing changed and the composer may skip, so the content from the previous pass is
            // kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
