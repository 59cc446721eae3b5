/*
 * Adapts a RegisteredCommand to Velocity's SimpleCommand so the proxy can run, permission-check
 * and tab-complete it. Velocity invocations are turned into the plugin's Sender and a string
 * array, then handed to the plugin's command manager, which runs or suggests for the wrapped
 * command. The name comes from the wrapped command, while the permission and aliases are those
 * given at construction.
 */
package welsara;

import com.velocitypowered.api.command.SimpleCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PlatformOnly(
   type = 2
)
public class VelocityCommand implements RegisteredCommand, SimpleCommand {
   private final RegisteredCommand command;
   private final String permission;
   private final HostPlugin plugin;
   private final String[] aliases;

   @Override
   public String getName() {
      return this.command.getName();
   }

   @Override
   public String[] getAliases() {
      return this.aliases;
   }

   @Override
   @Nullable
   public String getPermission() {
      return this.permission;
   }

   @Override
   public void perform(@NotNull Sender sender, String[] args) {
      try {
         // Any failure, including errors, is printed and swallowed, so it never propagates to
         // Velocity.
         this.plugin.getCommandManager().invoke(this.command, sender, args);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public void execute(SimpleCommand.Invocation invocation) {
      Sender sender = this.plugin.getOrCreateSender(invocation.source());
      Object[] args = invocation.arguments();
      // Velocity supplies the arguments as a String array, so the cast succeeds on the same array.
      this.perform(sender, (String[])args);
   }

   // Without a permission node everyone may use the command
   public boolean hasPermission(SimpleCommand.Invocation invocation) {
      String permissionNode = this.getPermission();
      if (permissionNode == null) {
         return true;
      } else {
         return invocation.source().hasPermission(permissionNode);
      }
   }

   @Override
   @NotNull
   public List suggest(@NotNull Sender sender, String[] args) {
      // Suggestions are requested for this wrapper and its name, not for the inner command object.
      return this.plugin.getCommandManager().suggest(this, this.getName(), sender, args);
   }

   public List suggest(SimpleCommand.Invocation invocation) {
      Sender sender = this.plugin.getOrCreateSender(invocation.source());
      Object[] args = invocation.arguments();
      return this.suggest(sender, (String[])args);
   }

   public VelocityCommand(RegisteredCommand command, String permission, HostPlugin plugin, String[] aliases) {
      this.command = command;
      this.permission = permission;
      this.plugin = plugin;
      this.aliases = aliases;
   }

   // Default-argument bridge: bit 4 of the mask gives the wrapped command's own permission
   public VelocityCommand(RegisteredCommand command, HostPlugin plugin, String permission, String[] aliases, int mask, Object unused) {
      // For example, mask 4 ignores the permission argument and uses command.getPermission(),
      // while mask 0 keeps the argument.
      this(command, (mask & 4) != 0 ? command.getPermission() : permission, plugin, aliases);
   }
}
