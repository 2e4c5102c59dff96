/*
 * Adds ProfilesViewModel to the screen-scoped ViewModelEntry multibinding by pairing its class
 * with an injected factory function.
 */
package com.dalvifen.feature.accounts.overview

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
class ProfilesViewModel_Entry(
    private val create: () -> ProfilesViewModel,
) : ViewModelEntry {

    override val kclass: KClass<out ViewModel> = ProfilesViewModel::class

    /**
     * Ignores the creation context and returns whatever the injected factory yields on each call.
     */
    override fun create(
        context: ViewModelCreationContext,
    ): ViewModel = create.invoke()
}
