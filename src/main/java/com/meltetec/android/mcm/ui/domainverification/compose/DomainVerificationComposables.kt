package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.mcm.ui.domainverification.R

/**
 *  Composable lambdas used as button and icon content in the domain verification UI
 */

internal val lambda_1: @Composable RowScope.() -> Unit =
    @Composable
    {
        // The icon's content description and the visible label read the same string resource.
        // Changing one string changes both. The icon is emitted first, so it sits before the text
        // in the row.
        Icon(Icons.Filled.Add, stringResource(id = R.string.add_verify_domain))
        Text(
            text = stringResource(R.string.add_verify_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary
        )
    }

/**
 * This renders exactly the same as lambda_3. An edit here does not carry over to it.
 */
internal val lambda_2: @Composable () -> Unit =
    @Composable
    {
        Icon(
            Icons.Default.MoreVert,
            stringResource(R.string.domain_actions)
        )
    }

/**
 * This renders exactly the same as lambda_2. Keep the two in step if they should match.
 */
internal val lambda_3: @Composable () -> Unit =
    @Composable
    {
        Icon(
            Icons.Default.MoreVert,
            stringResource(R.string.domain_actions)
        )
    }

/**
 * The RowScope receiver means these can only be invoked from a slot that supplies a RowScope.
 * Every text action here uses 4.dp padding and bodyLarge, so keep new entries matching.
 */
internal val lambda_4: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.disable_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

/**
 * Remove entries use colorScheme.error while every other action uses primary. The same block is
 * repeated in lambda_7, lambda_9, lambda_12 and lambda_13, so a style change must be made in all
 * five.
 */
internal val lambda_5: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_6: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_restart_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_7: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_8: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_start_authentication),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_9: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_10: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_options_enter_verification_code),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_11: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.domain_resent_email),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_12: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }

internal val lambda_13: @Composable RowScope.() -> Unit =
    @Composable
    {
        Text(
            text = stringResource(R.string.remove_domain),
            modifier = Modifier.padding(4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge
        )
    }
