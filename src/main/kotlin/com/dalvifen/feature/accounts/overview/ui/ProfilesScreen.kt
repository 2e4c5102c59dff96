/*
 * Renders the profiles overview: it shows the profile list, lets the user switch the active
 * profile, and lets the user create a profile from a bottom sheet. ProfilesScreen collects the
 * view model's UiState and keeps the dialog flag and error messages in one saveable MutableState.
 * Every change replaces that state's whole value with copy. User actions clear the related error
 * and then send an Intent to the view model. Side effects from the view model's SharedFlow come
 * back through ProfilesSideEffectCollector into ProfileSideEffectActions, which write the outcome
 * into the same local state. AccountsScreenContent then picks the loading view or the list, the
 * add sheet and the switching spinner from both states.
 */
package com.dalvifen.feature.accounts.overview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.imagepicker.AvatarImage
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesPromptStyle
import com.dalvifen.core.presentation.ui.unsavedchanges.rememberUnsavedChangesSheetState
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.accounts.overview.ProfilesContract
import com.dalvifen.feature.accounts.overview.ProfilesViewModel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow

import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.accounts.generated.resources.Res
import dalvifen.feature.accounts.generated.resources.users_add_user
import dalvifen.feature.accounts.generated.resources.users_current_user_desc
import dalvifen.feature.accounts.generated.resources.users_dialog_create_message
import dalvifen.feature.accounts.generated.resources.users_dialog_create_title
import dalvifen.feature.accounts.generated.resources.users_empty_subtitle
import dalvifen.feature.accounts.generated.resources.users_empty_title
import dalvifen.feature.accounts.generated.resources.users_error_create_invalid_name
import dalvifen.feature.accounts.generated.resources.users_error_create_max_profiles
import dalvifen.feature.accounts.generated.resources.users_error_create_unknown
import dalvifen.feature.accounts.generated.resources.users_error_switch_unknown
import dalvifen.feature.accounts.generated.resources.users_switch_user_desc

/**
 * Screen containing the profiles management and overview.
 */
@Composable
fun ProfilesScreen(
    viewModel: ProfilesViewModel,
    modifier: Modifier = Modifier,
) {
    // Recomposes the screen each time the view model emits a new UiState, moving it between
    // Loading and Content.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Survives configuration changes through the listSaver in rememberAccountsLocalUiState, so an
    // open add sheet or a shown error is kept on rotation.
    val localState = rememberAccountsLocalUiState()
    // Resolved here because stringResource is composable and cannot be called inside the
    // side-effect coroutine. The collector receives the finished strings instead.
    val errorStrings = rememberProfileErrorStrings()

    // This anonymous object is rebuilt on every recomposition. ProfilesScreenSideEffects wraps it
    // in rememberUpdatedState, so the long-running collector always calls the newest instance
    // without restarting.
    ProfilesScreenSideEffects(
        sideEffects = viewModel.sideEffects,
        errorStrings = errorStrings,
        callbacks = object : ProfileSideEffectActions {
            // A successful switch removes any message left over from an earlier failed switch.
            override fun onProfileSwitch() {
                localState.value = localState.value.copy(switchProfileError = null)
            }

            // Closing the sheet here is the only path by which a successful creation dismisses it.
            // The error is cleared so a later reopen starts clean.
            override fun onProfileCreate() {
                localState.value = localState.value.copy(
                    showAddProfileDialog = false,
                    addProfileError = null,
                )
            }

            // Storing a null message clears the error text below the name field instead of keeping
            // the previous one.
            override fun onProfileCreationFail(message: String?) {
                localState.value = localState.value.copy(addProfileError = message)
            }

            // Like creation failures, a null message hides the error line above the list.
            override fun onProfileSwitchFail(message: String?) {
                localState.value = localState.value.copy(switchProfileError = message)
            }
        },
    )

    // Each action clears its own error before sending the intent, so an old failure message is not
    // shown while the new request runs.
    AccountsScreenContent(
        uiState = uiState,
        localState = localState.value,
        callbacks = AccountsCallbacks(
            onCreateProfile = { name ->
                localState.value = localState.value.copy(addProfileError = null)
                viewModel.onIntent(ProfilesContract.Intent.CreateProfile(name))
            },
            onSwitchProfile = { profileId ->
                localState.value = localState.value.copy(switchProfileError = null)
                viewModel.onIntent(ProfilesContract.Intent.SwitchProfile(profileId))
            },
            onShowAddProfileClick = {
                localState.value = localState.value.copy(
                    showAddProfileDialog = true,
                    addProfileError = null,
                )
            },
            onDismissAddProfileDialog = {
                localState.value = localState.value.copy(
                    showAddProfileDialog = false,
                    addProfileError = null,
                )
            },
        ),
        modifier = modifier,
    )
}

/**
 * Shows a loading indicator or the [ProfilesContent] together with its dialogs.
 *
 * @param uiState The [ProfilesContract.UiState] that represents the loading or content screen.
 */
@Composable
private fun AccountsScreenContent(
    uiState: ProfilesContract.UiState,
    localState: AccountsLocalUiState,
    callbacks: AccountsCallbacks,
    modifier: Modifier = Modifier,
) {
    // The switching spinner is composed last in this Box, so it draws on top of the list at the
    // top-start corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (uiState) {
            is ProfilesContract.UiState.Loading -> LoadingContent()
            is ProfilesContract.UiState.Content -> {
                // Clicks on the profile that is already current are dropped here, not in the list.
                // For example, with current A, tapping A sends nothing and tapping B sends
                // SwitchProfile(B). With no current profile, any tap switches.
                ProfilesContent(
                    uiState = uiState,
                    switchErrorMessage = localState.switchProfileError,
                    onAddProfileClick = callbacks.onShowAddProfileClick,
                    onProfileClick = { clickedProfileId ->
                        val currentProfileId = uiState.currentProfileId
                        if (currentProfileId == null || clickedProfileId != currentProfileId) {
                            callbacks.onSwitchProfile(clickedProfileId)
                        }
                    },
                )
                // --- Dialogs ---
                if (localState.showAddProfileDialog) {
                    // The sheet is composed only while the flag is true. Closing it removes it
                    // from composition, so its saved name is discarded and the next opening starts
                    // empty.
                    AddProfileDialog(
                        isCreating = uiState.isCreatingProfile,
                        errorMessage = localState.addProfileError,
                        onDismiss = callbacks.onDismissAddProfileDialog,
                        onConfirm = callbacks.onCreateProfile,
                    )
                }
                // Wrap the loading indicator in an AnimatedVisibility block for fade-in/out.
                AnimatedVisibility(
                    visible = uiState.isSwitchingProfile,
                    enter = fadeIn(animationSpec = tween(400)),
                    exit = fadeOut(animationSpec = tween(400)),
                ) {
                    // Shown while isSwitchingProfile is true, fading in and out over 400 ms. The
                    // list under it stays composed and clickable.
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Lays out the list screen. The add button appears only for small profile counts, and the content
 * width is capped on wide windows. An optional switch error is shown above the list or the empty
 * state.
 */
@Composable
private fun ProfilesContent(
    uiState: ProfilesContract.UiState.Content,
    switchErrorMessage: String?,
    onAddProfileClick: () -> Unit,
    onProfileClick: (Uuid) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only status-bar insets pad the scaffold content. The navigation-bar inset is applied as the
    // list's content padding instead, so cards can scroll behind it.
    Scaffold(
        modifier = modifier,
        topBar = {},
        floatingActionButton = {
            // Only show the "Add Profile" button while there are fewer than two profiles.
            if (uiState.profiles.size < 2) {
                // With 0 or 1 profiles the button is shown. At 2 or more it disappears, which is
                // the only limit this screen places on adding.
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(Res.string.users_add_user)) },
                    icon = {
                        Icon(
                            imageVector = Icons.Outlined.PersonAdd,
                            contentDescription = stringResource(Res.string.users_add_user),
                        )
                    },
                    onClick = onAddProfileClick,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // The width comes from the constraints after scaffold padding. A 1000 dp window counts
            // as desktop: the column is capped at 760 dp and padded 14 dp per side. A 600 dp
            // window fills the width with 8 dp padding.
            val isDesktop = maxWidth >= PROFILES_DESKTOP_BREAKPOINT
            val boxModifier = Modifier
                .fillMaxHeight()
                .widthIn(max = if (isDesktop) PROFILES_DESKTOP_MAX_WIDTH else Dp.Unspecified)
            val horizontalPadding = if (isDesktop) 14.dp else 8.dp

            Column(
                modifier = boxModifier
                    .padding(horizontal = horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The message stays until a new switch attempt or a successful switch replaces it
                // with null.
                if (switchErrorMessage != null) {
                    Text(
                        text = switchErrorMessage,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // weight(1f) gives the list or the empty view all the height left below the
                // optional error text.
                if (uiState.profiles.isEmpty()) {
                    EmptyProfilesView(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                    )
                } else {
                    // Converted because ProfilesList takes an ImmutableList.
                    ProfilesList(
                        profiles = uiState.profiles.toImmutableList(),
                        currentProfileId = uiState.currentProfileId,
                        onProfileClick = onProfileClick,
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Centred placeholder shown when the profile list is empty, made of a large add-person icon, a
 * title and a subtitle.
 */
@Composable
private fun EmptyProfilesView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(22.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(
            modifier = Modifier.size(80.dp),
            imageVector = Icons.Outlined.PersonAdd,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            contentDescription = stringResource(Res.string.users_add_user),
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(Res.string.users_empty_title),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = stringResource(Res.string.users_empty_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Keys items by profile id, so item state follows a profile when the list changes order. Ids must
 * therefore be unique within the list.
 */
@Composable
private fun ProfilesList(
    profiles: ImmutableList<Profile>,
    currentProfileId: Uuid?,
    onProfileClick: (Uuid) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Navigation-bar padding lets the last card scroll clear of the system bar.
    LazyColumn(
        modifier = modifier,
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(
            items = profiles,
            key = { it.id },
        ) { profile ->
            ProfileListItem(
                profile = profile,
                isCurrentProfile = profile.id == currentProfileId,
                onClick = { onProfileClick(profile.id) },
            )
        }
    }
}

/**
 * One tappable card per profile. The current profile gets the primary container colour and a check
 * icon, and the others get an arrow.
 */
@Composable
private fun ProfileListItem(
    profile: Profile,
    isCurrentProfile: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card stays clickable for the current profile as well. The filtering of such clicks
    // happens in AccountsScreenContent.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (isCurrentProfile) {
                MaterialTheme.colorScheme.primaryContainer
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            },
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Avatar or Placeholder
            AvatarImage(
                hasAvatar = profile.avatarDisplayPath != null,
                avatarUrl = profile.avatarDisplayPath,
                contentDescription = profile.fullName,
                modifier = Modifier.size(48.dp),
            )

            // Separates the 48 dp avatar from the text column, which takes all remaining row width
            // through weight(1f).
            Spacer(Modifier.width(12.dp))

            // Name
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name also serves as the avatar's content description.
                Text(
                    text = profile.fullName,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The email line is left out entirely when the profile has no primary email,
                // leaving only the name in the row.
                profile.primaryEmail?.let { email ->
                    Text(
                        text = email.emailAddress,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Status icon
            if (isCurrentProfile) {
                // Marks the active profile. Its description differs from the arrow's so screen
                // readers can tell the two states apart.
                Icon(
                    imageVector = Icons.Outlined.CheckCircle,
                    contentDescription = stringResource(Res.string.users_current_user_desc),
                    tint = MaterialTheme.colorScheme.primary,
                )
            } else {
                // Arrow for every non-current profile, hinting that a tap switches to it.
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                    contentDescription = stringResource(Res.string.users_switch_user_desc),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Bottom sheet for naming a new profile. All ways of leaving it go through one
 * UnsavedChangesLeaveController, so a typed name can trigger the unsaved-changes prompt. While
 * isCreating is true, the field is swapped for a spinner and both buttons are disabled.
 */
@Composable
private fun AddProfileDialog(
    isCreating: Boolean,
    errorMessage: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept across configuration changes only while the sheet stays composed.
    var profileName by rememberSaveable { mutableStateOf("") }
    // The guard's onDiscard and the leave callbacks run later. Reading onDismiss through this
    // state makes them call the latest lambda.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Remembered once per sheet, so the guard, the sheet state, the dismiss request and the Cancel
    // button share one controller.
    val leaveGuard = remember { UnsavedChangesLeaveController() }
    // Whitespace-only input counts as unchanged. For example, "   " leaves the sheet without a
    // prompt, and " a" triggers one.
    val hasChanges = profileName.isNotBlank()
    // Saving from the prompt submits the same trimmed name as the Add button, and discarding
    // closes the sheet through the parent's dismiss callback.
    UnsavedChangesGuard(
        controller = leaveGuard,
        isDirty = hasChanges,
        onSave = {
            onConfirm(profileName.trim())
        },
        onDiscard = {
            currentOnDismiss()
        },
        style = UnsavedChangesPromptStyle.Dialog,
    )
    // Passes enabled = !isCreating, so sheet behaviour depends on whether a creation request is
    // running.
    val sheetState = rememberUnsavedChangesSheetState(
        leaveController = leaveGuard,
        onDismiss = onDismiss,
        enabled = !isCreating,
    )
    // Swipe-down and scrim taps ask the controller to leave instead of closing directly, so a
    // dirty name can be confirmed first.
    ModalBottomSheet(
        onDismissRequest = {
            leaveGuard.requestLeave(onLeave = { currentOnDismiss() })
        },
        modifier = modifier,
        sheetState = sheetState,
        // Opaque surface colour for the sheet container.
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.users_dialog_create_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )

            Text(
                text = stringResource(Res.string.users_dialog_create_message),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(6.dp))

            // The typed name stays in profileName while the spinner replaces the field, so a
            // failed creation shows it again with the error.
            if (isCreating) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // supportingText is null without an error, so no error slot is drawn. isError
                // follows the same condition.
                OutlinedTextField(
                    value = profileName,
                    onValueChange = { profileName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(Res.string.users_add_user)) },
                    supportingText = errorMessage?.let { message ->
                        {
                            Text(
                                text = message,
                                color = MaterialTheme.colorScheme.error,
                            )
                        }
                    },
                    isError = errorMessage != null,
                    singleLine = true,
                )
            }

            Spacer(Modifier.height(6.dp))

            // Example: "  Ann " enables the button and sends "Ann". "   " keeps it disabled, and
            // the button is also disabled while a request runs.
            val canCreate = !isCreating && profileName.isNotBlank()

            // Does not close the sheet. Closing waits for the success side effect, and a failure
            // keeps the sheet open with an error.
            Button(
                onClick = { onConfirm(profileName.trim()) },
                modifier = Modifier.fillMaxWidth(),
                enabled = canCreate,
                shape = RoundedCornerShape(12.dp),
            ) {
                Text("Add")
            }

            // Takes the same guarded leave path as a swipe, so Cancel also prompts when a name was
            // typed.
            TextButton(
                onClick = { leaveGuard.requestLeave(onLeave = { currentOnDismiss() }) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isCreating,
            ) {
                Text("Cancel")
            }

            Spacer(Modifier.height(6.dp))
        }
    }
}

/**
 * Reads the four error strings in composition. The remember keys yield a new holder only when one
 * of the resolved strings changes, for example after a locale switch.
 */
@Composable
private fun rememberProfileErrorStrings(): ProfileErrorStrings {
    val createInvalidName = stringResource(Res.string.users_error_create_invalid_name)
    val createMaxProfiles = stringResource(Res.string.users_error_create_max_profiles)
    val createUnknown = stringResource(Res.string.users_error_create_unknown)
    val switchUnknown = stringResource(Res.string.users_error_switch_unknown)
    return remember(
        createInvalidName,
        createMaxProfiles,
        createUnknown,
        switchUnknown,
    ) {
        ProfileErrorStrings(
            createInvalidName = createInvalidName,
            createMaxProfiles = createMaxProfiles,
            createUnknown = createUnknown,
            switchUnknown = switchUnknown,
        )
    }
}

/**
 * Collects the view model's side effects for as long as this composable is in composition.
 */
@Composable
private fun ProfilesScreenSideEffects(
    sideEffects: SharedFlow<ProfilesContract.SideEffect>,
    errorStrings: ProfileErrorStrings,
    callbacks: ProfileSideEffectActions,
) {
    // The State holder is passed instead of its value, so the collector reads whichever callbacks
    // object the latest recomposition produced.
    val currentCallbacks = rememberUpdatedState(callbacks)
    // A constant key starts the collection once and never restarts it on recomposition. It is
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        sideEffects.collect(
            ProfilesSideEffectCollector(
                currentCallbacks = currentCallbacks,
                errorStrings = errorStrings,
            ),
        )
    }
}

/**
 * listSaver stores the three fields as a list in fixed order, and restore reads them back by index
 * with casts. Any added field must go in both lambdas at the same position.
 */
@Composable
private fun rememberAccountsLocalUiState(): MutableState<AccountsLocalUiState> = rememberSaveable(
    saver = listSaver(
        save = { state ->
            listOf(
                state.value.showAddProfileDialog,
                state.value.addProfileError,
                state.value.switchProfileError,
            )
        },
        restore = { restored ->
            mutableStateOf(
                AccountsLocalUiState(
                    showAddProfileDialog = restored[0] as Boolean,
                    addProfileError = restored[1] as String?,
                    switchProfileError = restored[2] as String?,
                ),
            )
        },
    ),
) {
    // Initial state used when nothing was saved.
    mutableStateOf(AccountsLocalUiState())
}

// Desktop layout override
private val PROFILES_DESKTOP_BREAKPOINT = 900.dp
/**
 * Width from 900 dp upward switches ProfilesContent to the desktop layout, where the content
 * column is capped at 760 dp and centred.
 */
private val PROFILES_DESKTOP_MAX_WIDTH = 760.dp
