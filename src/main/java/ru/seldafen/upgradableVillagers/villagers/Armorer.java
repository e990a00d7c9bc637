/*
 * Runs a chest-menu shop for one villager trade: a player command opens a three-row main menu,
 * whose buttons open a five-row buy menu or a six-row upgrade menu, and one click listener routes
 * every click on these menus. The three menus and all lore lists are static and shared by every
 * player, so each open method rewrites the slots it needs before showing the menu. Clicks are
 * matched to a menu only by comparing inventory titles. A purchase reads the player's balance
 * through TNEadapter, deducts the price and hands over a plain item, while the per-player level in
 * armorerLevel decides whether the extra level-1 ware is offered.
 */
package ru.seldafen.upgradableVillagers.villagers;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.seldafen.upgradableVillagers.Items;
import ru.seldafen.upgradableVillagers.TNEadapter;

public class Armorer implements Listener, CommandExecutor {

	/**
	 * Per-player trust level; every reader in this class treats a player with no entry as level 0.
	 */
	public static HashMap<Player, Integer> armorerLevel = new HashMap<>();
	/**
	 * Titles double as identifiers: onClick tells the menus apart only by getTitle, so the three
	 * titles must stay distinct from each other and from other inventories.
	 */
	public static Inventory mainMenu = Bukkit.createInventory(null, 27, text("&0&lОружейник"));
	public static Inventory buyMenu = Bukkit.createInventory(null, 9*5, text("&0&lОружейник &0/ Уровень: &0&l?"));
	/**
	 * Six rows, so that initFrame, which writes up to slot 53, fits it.
	 */
	public static Inventory upgradeMenu = Bukkit.createInventory(null, 9*6, text("&0&lОружейник &r&0?&l> 1"));
	/**
	 * Lore lists are filled lazily on first open and then reused; only loreBuy and loreUpgrade are
	 * cleared and rebuilt per open.
	 */
	private static ArrayList<String> loreBuy = new ArrayList<String>();
	private static ArrayList<String> loreUpgrade = new ArrayList<String>();
	private static ArrayList<String> loreProdat = new ArrayList<String>();
	private static ArrayList<String> loreSword = new ArrayList<String>();
	private static ArrayList<String> loreHelmet = new ArrayList<String>();
	private static ArrayList<String> loreChestplate = new ArrayList<String>();
	private static ArrayList<String> loreLeggings = new ArrayList<String>();
	private static ArrayList<String> loreBoots = new ArrayList<String>();
	private static ArrayList<String> loreDiamondBlock = new ArrayList<String>();
	private static ArrayList<String> loreZadanie1 = new ArrayList<String>();
	
	
	
	/**
	 * Fills the outer ring of a 54-slot inventory: the top row 0-8, the bottom row 45-53 and the
	 * first and last column of each middle row (9/17, 18/26, 27/35, 36/44).
	 */
	public static void initFrame(Inventory i) {
		i.setItem(0, secretGlass());
		i.setItem(1, secretGlass());
		i.setItem(2, secretGlass());
		i.setItem(3, secretGlass());
		i.setItem(4, secretGlass());
		i.setItem(5, secretGlass());
		i.setItem(6, secretGlass());
		i.setItem(7, secretGlass());
		i.setItem(8, secretGlass());
		i.setItem(9, secretGlass());
		i.setItem(17, secretGlass());
		i.setItem(18, secretGlass());
		i.setItem(26, secretGlass());
		i.setItem(27, secretGlass());
		i.setItem(35, secretGlass());
		i.setItem(36, secretGlass());
		i.setItem(44, secretGlass());
		i.setItem(45, secretGlass());
		i.setItem(46, secretGlass());
		i.setItem(47, secretGlass());
		i.setItem(48, secretGlass());
		i.setItem(49, secretGlass());
		i.setItem(50, secretGlass());
		i.setItem(51, secretGlass());
		i.setItem(52, secretGlass());
		i.setItem(53, secretGlass());
	}
	
	
	/**
	 * Builds a fresh pane on each call, with the same data value as glass(1) and a single-space
	 * name so the slot shows no readable label.
	 */
	private static ItemStack secretGlass() {
		ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
		ItemMeta meta = glass.getItemMeta();
		meta.setDisplayName(" ");
		glass.setItemMeta(meta);
		return glass;
	}


	public static void openUpgrade(Player p) {
		initFrame(upgradeMenu); // заполнить меню по периметру
		// The quest book sits in slot 10, just inside the frame at row 1, column 1; onClick
		// matches this same slot number.
		ItemStack zadanie1 = new ItemStack(Material.BOOK_AND_QUILL);
		ItemMeta zadanie1Meta = zadanie1.getItemMeta();
		zadanie1Meta.setDisplayName(text("&6Апгрейднутый Оружейник - ИМЯ НЕИЗВЕСТНО"));
		// Filled once; later opens reuse the same lines, since this text holds no player data.
		if (loreZadanie1.size() == 0) {
			loreZadanie1.add(text("&7Убей 15 скелетов и &6получи опыт"));
			loreZadanie1.add(text(""));
			loreZadanie1.add(text("&7> &6Награда: &f1 Уровень"));
		}
		zadanie1Meta.setLore(loreZadanie1);
		zadanie1.setItemMeta(zadanie1Meta);
		upgradeMenu.setItem(9+1, zadanie1);
		p.openInventory(upgradeMenu);
	}


	public static void openMainMenu(Player p) {
		// The main menu has three rows (27 slots); panes in the outer columns frame the three
		// buttons at slots 11, 13 and 15, which are the slots onClick reacts to.
		mainMenu.setItem(0, glass(1));
		mainMenu.setItem(9, glass(1));
		mainMenu.setItem(18, glass(1));
		
		mainMenu.setItem(1, glass(15));
		mainMenu.setItem(9+1, glass(15));
		mainMenu.setItem(18+1, glass(15));
		mainMenu.setItem(2, glass(15));
		mainMenu.setItem(18+2, glass(15));
		
		mainMenu.setItem(8, glass(1));
		mainMenu.setItem(17, glass(1));
		mainMenu.setItem(26, glass(1));
		
		mainMenu.setItem(7, glass(15));
		mainMenu.setItem(6, glass(15));
		mainMenu.setItem(16, glass(15));
		mainMenu.setItem(25, glass(15));
		mainMenu.setItem(24, glass(15));
		
		// A missing entry means level 0; the value is baked into the lore text below.
		int level = 0;
		if (armorerLevel.get(p) != null) level = armorerLevel.get(p);
		// The two lists that show the level are rebuilt for the opening player.
		loreBuy.clear();
		loreUpgrade.clear();
		if (loreBuy.size() == 0) {
			loreBuy.add(text(""));
			loreBuy.add(text("&fТут можно купить товары у &e&lОружейника"));
			loreBuy.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
			loreBuy.add(text("&fНовые предметы для покупок!"));
			loreBuy.add(text(""));
			loreBuy.add(text("&6&l▅ &fВам доступны товары уровня: &6" + level));
			loreBuy.add(text("&7Нажмите, чтобы посмотреть товары"));
		}
		
		if (loreUpgrade.size() == 0) {
			loreUpgrade.add(text(""));
			loreUpgrade.add(text("&fПовышайте &6уровень доверия &fс &e&lОружейником"));
			loreUpgrade.add(text("&fчтобы открыть новые предметы для торговли!"));
			loreUpgrade.add(text(""));
			loreUpgrade.add(text("&6&l▅ &fСейчас ваш уровень доверия: &6&l" + level));
			loreUpgrade.add(text("&7Нажмите, чтобы посмотреть задания"));
		}
		// The sell text holds no player data, so it is built once and kept.
		if (loreProdat.size() == 0) {
			loreProdat.add(text(""));
			loreProdat.add(text("&fЗдесь вы можете продать свои товары"));
			loreProdat.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
			loreProdat.add(text("&fновые товары для продажи торговцу!"));
			loreProdat.add(text(""));
			loreProdat.add(text("&7Нажмите, чтобы посмотреть товары"));
		}
		// Button slots 11, 13 and 15 must stay in step with the slot checks in onClick.
		mainMenu.setItem(11, Items.namedAndloredItem(Material.ANVIL, "&6&nКупить &r&6❖", loreBuy));
		mainMenu.setItem(13, Items.namedAndloredItem(Material.EXP_BOTTLE, "&e&nУлучшить", loreUpgrade));
		mainMenu.setItem(15, Items.namedAndloredItem(Material.CHEST, "&6&nПродать &r&6❖", loreProdat));
		p.openInventory(mainMenu);
	}
	
	/**
	 * The buy menu has five rows (45 slots); row 2 (slots 18-23) holds the wares, and onClick maps
	 * each of those slots to a fixed price and material.
	 */
	public static void openBuy(Player p) {
		buyMenu.setItem(0, glass(15));
		buyMenu.setItem(1, glass(15));
		buyMenu.setItem(2, glass(15));
		buyMenu.setItem(3, glass(15));
		buyMenu.setItem(5, glass(15));
		buyMenu.setItem(6, glass(15));
		buyMenu.setItem(7, glass(15));
		buyMenu.setItem(8, glass(15));
		buyMenu.setItem(12, glass(15));
		buyMenu.setItem(13, glass(15));
		buyMenu.setItem(14, glass(15));
		buyMenu.setItem(36, glass(15));
		buyMenu.setItem(44, glass(15));
		
		buyMenu.setItem(37, glass(1));
		buyMenu.setItem(38, glass(1));
		buyMenu.setItem(39, glass(1));
		buyMenu.setItem(40, glass(1));
		buyMenu.setItem(41, glass(1));
		buyMenu.setItem(42, glass(1));
		buyMenu.setItem(43, glass(1));
		
		int level = 0;
		if (armorerLevel.get(p) != null) level = armorerLevel.get(p);
		// Prices in these lore lines are only text; onClick charges its own literal numbers, so a
		// price change has to be made in both places (sword: 2500 here and in the slot-18 branch).
		if (loreSword.size() == 0) {
			loreSword.add(text(""));
			loreSword.add(text("&7&l┏ &fЦена: &62500❖"));
			loreSword.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
			loreSword.add(text(""));
			
		}
		if (loreHelmet.size() == 0) {
			loreHelmet.add(text(""));
			loreHelmet.add(text("&7&l┏ &fЦена: &64500❖"));
			loreHelmet.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5489&7)"));
			loreHelmet.add(text(""));
		}
		
		if (loreChestplate.size() == 0) {
			loreChestplate.add(text(""));
			loreChestplate.add(text("&7&l┏ &fЦена: &62400❖"));
			loreChestplate.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
			loreChestplate.add(text(""));
		}
		
		if (loreLeggings.size() == 0) {
			loreLeggings.add(text(""));
			loreLeggings.add(text("&7&l┏ &fЦена: &64500❖"));
			loreLeggings.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5489&7)"));
			loreLeggings.add(text(""));
		}
		
		if (loreBoots.size() == 0) {
			loreBoots.add(text(""));
			loreBoots.add(text("&7&l┏ &fЦена: &62400❖"));
			loreBoots.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
			loreBoots.add(text(""));
		}
		
		if (loreDiamondBlock.size() == 0) {
			loreDiamondBlock.add(text(""));
			loreDiamondBlock.add(text("&7&l┏ &fЦена: &63700❖"));
			loreDiamondBlock.add(text("&7&l┕ &fНаличие: &7(&a&l5&7/&5514&7)"));
			loreDiamondBlock.add(text(""));
		}
		
		
		// Wares in slots 18-22 appear at every level.
		buyMenu.setItem(18, Items.namedAndloredItem(Material.DIAMOND_SWORD, "&6Купить товар", loreSword));
		buyMenu.setItem(19, Items.namedAndloredItem(Material.DIAMOND_HELMET, "&aКупить товар", loreHelmet));
		buyMenu.setItem(20, Items.namedAndloredItem(Material.DIAMOND_CHESTPLATE, "&aКупить товар", loreChestplate));
		buyMenu.setItem(21, Items.namedAndloredItem(Material.DIAMOND_LEGGINGS, "&aКупить товар", loreLeggings));
		buyMenu.setItem(22, Items.namedAndloredItem(Material.DIAMOND_BOOTS, "&aКупить товар", loreBoots));
		
		// Only exactly level 1 shows the diamond block; level 0 or any higher level leaves slot 23
		// empty.
		if(level == 1) {
			buyMenu.setItem(23, Items.namedAndloredItem(Material.DIAMOND_BLOCK, "&eКупить товар",loreDiamondBlock));
		} else {
			// The menu is shared, so a previous viewer's item must not stay
			buyMenu.setItem(23, null);
		}
		
		p.openInventory(buyMenu);
	}
	
	
	
	
	
	

	
	/**
	 * Cancels every click that lands in one of the three menus so items cannot be taken out, then
	 * acts on the button slot. Clicks in the player's own inventory below a menu match no title
	 * and fall through, apart from the shift-click case.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Inventory i = e.getClickedInventory();
		int slot = e.getSlot();
		Player p = (Player) e.getWhoClicked();
		// A shift-click in the player's own inventory would move the item into the shared menu.
		String top = e.getInventory().getTitle();
		// The check uses the top inventory, which is the menu even when the click lands in the
		// player's own inventory.
		if (e.isShiftClick() && (top.equals(mainMenu.getTitle()) || top.equals(buyMenu.getTitle())
				|| top.equals(upgradeMenu.getTitle()))) {
			e.setCancelled(true);
		}
		// A click outside any inventory window gives a null clicked inventory; it is left alone
		// once the shift-click check has run.
		if (i == null) return;
		if (i.getTitle().equals(mainMenu.getTitle())) {
			e.setCancelled(true);
			if (slot == 11) {
				// The current menu is closed first; each open method then refills the shared
				// inventory for this player before showing it.
				p.closeInventory();
				openBuy(p);
				return;
			}
			if (slot == 13) {
				p.closeInventory();
				openUpgrade(p);
				return;
			}
			if (slot == 15) {
				p.closeInventory();
				// The sell button closes the menu and shows a title instead of opening a menu.
				p.sendTitle(ChatColor.RED + "Скоро", "");
				return;
			}
		} 
		if (i.getTitle().equals(buyMenu.getTitle())) {
			e.setCancelled(true);
			
			// Each ware branch checks the balance, then closes the menu, deducts the price and
			// gives the item. Example: with a balance of 2499, slot 18 fails the 2500 check and
			// the player only gets the not-enough-coins message; with 2500, 2500 is deducted and a
			// diamond sword is given.
			if (slot == 18) {
				if (TNEadapter.getPlayerBalance(p) < 2500) {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Не хватает монет!");
					return;
				} else if (TNEadapter.getPlayerBalance(p) >= 2500) {
					p.closeInventory();
					TNEadapter.minusBalance(p, 2500);
					p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
					ItemStack item1 = new ItemStack(Material.DIAMOND_SWORD);
					Items.give(p, item1);
					return;
				}
				
			}
			if (slot == 19) {
				if (TNEadapter.getPlayerBalance(p) < 4500) {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Не хватает монет!");
					return;
				} else if (TNEadapter.getPlayerBalance(p) >= 4500) {
					p.closeInventory();
					TNEadapter.minusBalance(p, 4500);
					p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
					ItemStack item2 = new ItemStack(Material.DIAMOND_HELMET);
					Items.give(p, item2);
					return;
				}
			}
			
			if (slot == 20) {
				if (TNEadapter.getPlayerBalance(p) < 2400) {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Не хватает монет!");
					return;
				} else if (TNEadapter.getPlayerBalance(p) >= 2400) {
					p.closeInventory();
					TNEadapter.minusBalance(p, 2400);
					p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
					ItemStack item3 = new ItemStack(Material.DIAMOND_CHESTPLATE);
					Items.give(p, item3);
					return;
				}
			}
			
			if (slot == 21) {
				if (TNEadapter.getPlayerBalance(p) < 4500) {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Не хватает монет!");
					return;
				} else if (TNEadapter.getPlayerBalance(p) >= 4500) {
					p.closeInventory();
					TNEadapter.minusBalance(p, 4500);
					p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
					ItemStack item2 = new ItemStack(Material.DIAMOND_LEGGINGS);
					Items.give(p, item2);
					return;
				}
			}
			
			if (slot == 22) {
				if (TNEadapter.getPlayerBalance(p) < 2400) {
					p.closeInventory();
					p.sendMessage(ChatColor.RED + "Не хватает монет!");
					return;
				} else if (TNEadapter.getPlayerBalance(p) >= 2400) {
					p.closeInventory();
					TNEadapter.minusBalance(p, 2400);
					p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
					ItemStack item3 = new ItemStack(Material.DIAMOND_BOOTS);
					Items.give(p, item3);
					return;
				}
			}
			
			// A purchase in slot 23 goes through only while that slot holds an item and the
			// clicking player is at level 1: the menu is shared, so another player's opening may
			// have placed it.
			if (i.getItem(23) != null && armorerLevel.get(p) != null && armorerLevel.get(p) == 1) {
				if (slot == 23) {
					if (TNEadapter.getPlayerBalance(p) < 3700) {
						p.closeInventory();
						p.sendMessage(ChatColor.RED + "Не хватает монет!");
						return;
					} else if (TNEadapter.getPlayerBalance(p) >= 3700) {
						p.closeInventory();
						TNEadapter.minusBalance(p, 3700);
						p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
						ItemStack item4 = new ItemStack(Material.DIAMOND_BLOCK);
						Items.give(p, item4);
						return;
					}
				}
			}
			
			// Any other slot in the buy menu, frame panes included, ends here with the click
			// already cancelled.
			return;
		}
		if (i.getTitle().equals(upgradeMenu.getTitle())) {
			e.setCancelled(true);
			// The quest book in slot 10 only closes the menu.
			if (slot == 9+1) {
				p.closeInventory();
				return;
			}
		}
	}


	

	
	

	
	/**
	 * Turns & colour codes into Minecraft's section-sign codes; every title and lore line goes
	 * through it, so the title comparisons in onClick see the translated form.
	 */
	private static String text(String txt) {
		return ChatColor.translateAlternateColorCodes('&', txt);
	}


	/**
	 * Same pane as secretGlass, but the data value comes from the argument; the single-space name
	 * shows no readable label.
	 */
	public static ItemStack glass(int color) {
		ItemStack glassItem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)color);
		ItemMeta glassMeta = glassItem.getItemMeta();
		glassMeta.setDisplayName(" ");
		glassItem.setItemMeta(glassMeta);
		return glassItem;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Non-player senders get true, so Bukkit prints no usage message, but nothing opens.
		if (!(sender instanceof Player)) return true;
		if (sender instanceof Player) {
			// The player is looked up again by the sender's name rather than cast, which resolves
			// to the online player with that name.
			Player p = Bukkit.getPlayer(sender.getName());
			openMainMenu(p);
			return true;
		}
		return false;
	}
}
