/*
 * Contributes a PersonalDataViewModel factory to the screen-scoped multibinding set of
 * ViewModelEntry, matched to the view model by its class through kclass.
 */
package com.dalvifen.feature.overview.personaldata

import androidx.lifecycle.ViewModel

import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.common.di.ViewModelEntry

import me.tatarka.inject.annotations.Inject

import software.amazon.lastmile.kotlin.inject.anvil.ContributesBinding

import kotlin.reflect.KClass

@Inject
@ContributesBinding(
    scope = ScreenScope::class,
    multibinding = true
)
class PersonalDataViewModel_Entry(
    private val create: () -> PersonalDataViewModel
) : ViewModelEntry {
    override val kclass: KClass<out ViewModel> = PersonalDataViewModel::class
    /**
     * The context argument is ignored; each call just invokes the injected factory lambda.
     */
    override fun create(context: ViewModelCreationContext): ViewModel = create()
}
