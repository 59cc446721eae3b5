// Stand-in for the Bukkit API (not served by any registry here): what reading a plugin.yml may throw.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
}
