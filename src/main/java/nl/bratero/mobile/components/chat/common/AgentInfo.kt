package nl.bratero.mobile.components.chat.common

/**
 * Data class that stores information about an agent.
 *
 * @see ChatEntry.AgentHeader
 *
 * @property name the name of the agent
 * @property type the type of agent, being human or bot
 */
data class AgentInfo(val name: String?, val type: AgentType) {
    /**
     * Whether the agent is a human or a bot is always known, while the name may be null.
     */
    enum class AgentType {
        HUMAN, BOT
    }
}
