package welsara;

// The name provider of the plug-in's API: a player name typed in a command goes through it before the plug-in looks the player up.
interface PlayerProvider {
    String provide(String name);

    // No plug-in sets another one: the name is looked up as it was typed.
    static PlayerProvider get() {
        return name -> name;
    }
}
