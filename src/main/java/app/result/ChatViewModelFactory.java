/*
 * Builds a ChatViewModel from eight use-case providers given at construction. The constructor only
 * stores the providers. Each create() call resolves every provider and passes the results by
 * position to the ChatViewModel constructor, so every call returns a new view model.
 */
package app.result;

import androidx.lifecycle.ViewModel;

import chat.AddChatUseCase;
import chat.GetAiServiceUseCase;
import chat.GetChatsUseCase;
import chat.TranslateUseCase;
import com.soldedor.egov.domain.chatai.DeleteChatsUseCase;
import com.soldedor.egov.domain.chatai.UploadAiPhotoUseCase;
import com.soldedor.egov.domain.profile.GetProfileUseCase;
import com.soldedor.egov.ui.chatai.ChatViewModel;
import javax.inject.Provider;
import factory.ViewModelFactory;
import language.GetLanguagesUseCase;

// A factory class for constructing the ChatViewModel with its dependencies.
public final class ChatViewModelFactory implements ViewModelFactory<ChatViewModel> {
  /**
   * Each field holds the provider for the use case in its type argument. The fields are listed in
   * the same order as the constructor parameters and the create() arguments, so a new dependency
   * has to be added in all three places.
   */
  public final Provider<GetChatsUseCase> chatSource;
  public final Provider<DeleteChatsUseCase> deleteChatsUseCase;
  public final Provider<GetAiServiceUseCase> chatHistory;
  public final Provider<GetProfileUseCase> getProfileUseCase;
  public final Provider<AddChatUseCase> chatSettings;
  public final Provider<UploadAiPhotoUseCase> uploadAiPhotoUseCase;
  public final Provider<GetLanguagesUseCase> chatTokens;
  public final Provider<TranslateUseCase> chatUpload;

  public ChatViewModelFactory(Provider<GetChatsUseCase> chatSource,
      Provider<DeleteChatsUseCase> deleteChatsUseCase,
      Provider<GetAiServiceUseCase> chatHistory, Provider<GetProfileUseCase> getProfileUseCase,
      Provider<AddChatUseCase> chatSettings, Provider<UploadAiPhotoUseCase> uploadAiPhotoUseCase,
      Provider<GetLanguagesUseCase> chatTokens, Provider<TranslateUseCase> chatUpload) {
    this.chatSource = chatSource;
    this.deleteChatsUseCase = deleteChatsUseCase;
    this.chatHistory = chatHistory;
    this.getProfileUseCase = getProfileUseCase;
    this.chatSettings = chatSettings;
    this.uploadAiPhotoUseCase = uploadAiPhotoUseCase;
    this.chatTokens = chatTokens;
    this.chatUpload = chatUpload;
  }

  // Creates a new ChatViewModel with the provided dependencies.
  @Override
  public final ViewModel create() {
    // Every get() runs here rather than at construction, so a provider that fails throws from
    // create(). The arguments are positional and follow the field order above.
    return new ChatViewModel(chatSource.get(), deleteChatsUseCase.get(), chatHistory.get(),
        getProfileUseCase.get(), chatSettings.get(), uploadAiPhotoUseCase.get(), chatTokens.get(),
        chatUpload.get());
  }
}
