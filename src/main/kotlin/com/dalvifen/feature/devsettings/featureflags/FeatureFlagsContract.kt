/*
 * Defines the feature flags screen's contract as sealed types: loading or content state, user
 * intents, and one-time error side effects.
 */
package com.dalvifen.feature.devsettings.featureflags

public object FeatureFlagsContract {
  
  public sealed interface UiState {
    
    public data object Loading : UiState
    
    /**
     * visibleFlags defaults to the whole flags list, so a state built without it shows every flag.
     */
    public data class Content(
      val searchQuery: String = "",
      val flags: List<FeatureFlagUiModel> = emptyList(),
      val visibleFlags: List<FeatureFlagUiModel> = flags,
      val showSearch: Boolean = false,
    ) : UiState {
      /**
       * Computed once when the state is built, and again on each copy(). It is true only for a
       * non-blank query with no visible flags. For example, query "x" with nothing matching gives
       * true, while a blank query with an empty list gives false.
       */
      public val isEmptySearchResult: Boolean =
        searchQuery.isNotBlank() && visibleFlags.isEmpty()
    }
  }
  
  // --- Intents ---
  
  public sealed interface Intent {
    
    public data class SearchQueryChanged(val query: String) : Intent
    
    public data class FeatureFlagToggled(val key: String, val isEnabled: Boolean) : Intent
  }
  
  // --- One-Time Events ---
  
  public sealed interface SideEffect {
    /**
     * Sent once for a failure, not kept in UiState.
     */
    public data class Error(val type: ErrorType) : SideEffect
  }
  
  // --- Supporting Types ---
  
  public enum class ErrorType { FLAG_UPDATE_FAILED }
}
