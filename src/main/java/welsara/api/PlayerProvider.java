package welsara.api;

// The plug-in's name provider for other plug-ins: a player name typed in a command goes through get().provide(name) before the plug-in looks the player up; a plug-in that makes its own provider replaces the one in use.
public abstract class PlayerProvider {
    // Until another plug-in makes its own provider, the name is looked up as it was typed.
    private static volatile PlayerProvider instance = new PlayerProvider() {
        @Override
        public String provide(String name) {
            return name;
        }
    };

    protected PlayerProvider() {
        instance = this;
    }

    public static PlayerProvider get() {
        return instance;
    }

    public abstract String provide(String name);
}
