/*
 * Adds an EmailManagementViewModel factory to the ScreenScope set of ViewModelEntry bindings. Each
 * entry pairs the view model's class with the injected lambda that builds it.
 */
package com.dalvifen.feature.overview.email

import androidx.lifecycle.ViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry
import me.tatarka.inject.annotations.Inject
import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding
import kotlin.reflect.KClass

@Inject
@ContributesBinding(scope = ScreenScope::class, multibinding = true)
class EmailManagementViewModel_Entry(
    private val create: () -> EmailManagementViewModel,
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = EmailManagementViewModel::class

    /**
     * The creation context is not used; the result comes only from the injected lambda.
     */
    override fun create(context: ViewModelCreationContext): ViewModel = create.invoke()
}
