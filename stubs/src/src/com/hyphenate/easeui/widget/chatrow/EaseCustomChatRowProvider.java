// Stand-in for EaseUI's EaseCustomChatRowProvider: custom message rows are not supported, so it is only a type.
package src.com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
