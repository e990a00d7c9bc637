// Stand-in for the Minecraft server that loads the plug-in: reads plugin.yml from the classpath,
// enables the class that `main` names, then reads what players do, a line at a time.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.tnemc.core.TNE;
import net.tnemc.core.common.account.TNEAccount;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private static final String USAGE = "join NAME | NAME /COMMAND | console /COMMAND | NAME click SLOT | NAME shiftclick SLOT"
			+ " | NAME break MATERIAL | NAME kill skeleton | NAME kill OTHERNAME | money NAME AMOUNT";

	private final PrintStream out;
	private final PluginManager pluginManager = new StandInPluginManager();
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			out.println("[console] message: " + message);
		}
	};

	public StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

	/** Declares the commands of plugin.yml, then creates and enables the class that `main` names. */
	@SuppressWarnings("unchecked")
	public void enable() throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description;
		try (InputStream yml = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(yml);
		}
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String name : declared.keySet()) {
			// Only command names are declared, and they are lowercased; unlike Bukkit, plugin.yml
			// aliases are not.
			commands.put(name.toLowerCase(), new PluginCommand());
		}
		Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	/** Does what one line of input says a player, the console or the economy does. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("join")) {
			join(words[1]);
		} else if (words.length == 3 && words[0].equals("money")) {
			money(words[1], words[2]);
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : online(words[0]);
			if (sender != null) {
				command(sender, words[1].substring(1).toLowerCase(), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (words.length == 3 && Arrays.asList("click", "shiftclick", "break", "kill").contains(words[1])) {
			act(words[0], words[1], words[2]);
		} else {
			out.println("Cannot read '" + line + "'; a line is one of: " + USAGE);
		}
	}

	private StandInPlayer online(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			out.println(name + " is not online");
		}
		return player;
	}

	private void act(String name, String action, String what) {
		StandInPlayer player = online(name);
		if (player == null) {
			return;
		}
		if (action.endsWith("click")) {
			click(player, what, action.equals("shiftclick"));
		} else if (action.equals("break")) {
			breakBlock(player, what);
		} else {
			kill(player, what);
		}
	}

	private void join(String name) {
		if (players.containsKey(name)) {
			out.println(name + " is online already");
		} else {
			players.put(name, new StandInPlayer(name, out));
			out.println(name + " joined");
		}
	}

	private void command(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// The executor's false result is ignored here, while Bukkit then sends the command's
			// usage to the sender.
			command.execute(sender, label, args);
		}
	}

	/** A shift-click that no listener cancels moves the item to the other inventory of the view. */
	private void click(StandInPlayer player, String slot, boolean shift) {
		if (!slot.matches("-?\\d{1,9}")) {
			out.println("'" + slot + "' is not a slot number");
		} else if (player.getOpenInventory() == null) {
			out.println(player.getName() + " has no inventory open");
		} else {
			InventoryView view = player.getOpenInventory();
			InventoryClickEvent click = new InventoryClickEvent(view, Integer.parseInt(slot), shift);
			pluginManager.callEvent(click);
			Inventory from = click.getClickedInventory();
			if (shift && !click.isCancelled() && from != null && from.getItem(click.getSlot()) != null) {
				Inventory to = from == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
				// Bukkit moves what fits and stacks it; here the item moves only if it fits whole,
				// and otherwise it stays put.
				if (to.addItem(from.getItem(click.getSlot())).isEmpty()) {
					from.setItem(click.getSlot(), null);
				}
			}
			out.println("[" + player.getName() + "] " + (shift ? "shift-" : "") + "click on slot " + slot
					+ (click.isCancelled() ? " cancelled" : " not cancelled"));
		}
	}

	private void breakBlock(final StandInPlayer player, String name) {
		final Material material;
		try {
			material = Material.valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			out.println("No material '" + name + "'; there are " + Arrays.toString(Material.values()));
			return;
		}
		pluginManager.callEvent(new BlockBreakEvent(() -> material, player));
	}

	private void kill(final StandInPlayer killer, String victim) {
		if (victim.equalsIgnoreCase("skeleton")) {
			Skeleton skeleton = () -> killer;
			pluginManager.callEvent(new EntityDeathEvent(skeleton));
			return;
		}
		StandInPlayer killed = online(victim);
		if (killed != null) {
			killed.setKiller(killer);
			pluginManager.callEvent(new EntityDeathEvent(killed));
		}
	}

	private void money(String name, String amount) {
		BigDecimal coins;
		try {
			coins = new BigDecimal(amount);
		} catch (NumberFormatException e) {
			out.println("'" + amount + "' is not an amount");
			return;
		}
		TNEAccount account = TNE.instance().api().getAccount(name);
		account.addHoldings(coins);
		out.println(name + " holds " + account.getHoldings().toPlainString());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped here, while Bukkit's inventory keeps it as its holder.
		return new StandInInventory(size, title);
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		// The name is looked up as given, while Bukkit lowercases it first, so a mixed-case name
		// finds nothing here.
		return commands.get(name);
	}
}
