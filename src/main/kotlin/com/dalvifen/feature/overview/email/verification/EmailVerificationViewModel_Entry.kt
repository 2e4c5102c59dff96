/*
 * Contributes a ViewModelEntry to a ScreenScope multibinding so that EmailVerificationViewModel
 * can be built from a ViewModelCreationContext. The injected factory takes Arguments, which are
 * read from that context on each create call.
 */
package com.dalvifen.feature.overview.email.verification

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import kotlin.reflect.KClass

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
class EmailVerificationViewModel_Entry(
    private val create: (EmailVerificationViewModel.Arguments) -> EmailVerificationViewModel
) : ViewModelEntry {
    /**
     * Ties this entry to the view model class it builds.
     */
    override val kclass: KClass<out ViewModel> = EmailVerificationViewModel::class

    override fun create(context: ViewModelCreationContext): ViewModel {
        // Reads the assisted argument stored under "arguments" for this view model class, typed as
        // Arguments, and passes it to the factory.
        val args: EmailVerificationViewModel.Arguments = context.requireAssistedArgument(
            EmailVerificationViewModel::class,
            "arguments",
            EmailVerificationViewModel.Arguments::class
        )
        return create(args)
    }
}
