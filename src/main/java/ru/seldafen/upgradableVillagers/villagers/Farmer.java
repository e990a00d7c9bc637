/*
 * Builds a chest-menu shop for one villager type. A command opens a main menu whose buttons lead
 * to a buy menu and an upgrade (task) menu, and a click listener acts on clicks by comparing the
 * clicked inventory's title with the three menu titles. All three menus are static Inventory
 * objects shared by every player, so each open method rewrites the slots it needs before showing
 * the menu. A per-player level in farmerLevel sets the level text in the main menu's lore and
 * decides whether the fourth buy item is shown and can be bought. Purchases check and deduct the
 * balance through TNEadapter, then hand over one item through Items.give.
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

public class Farmer implements Listener, CommandExecutor {

    /**
     * Keyed by Player object. A missing entry is read as level 0 by openMainMenu and openBuy, and
     * it blocks the slot 21 purchase in onClick.
     */
    public static HashMap<Player, Integer> farmerLevel = new HashMap<>();
    /**
     * Created once when the class loads, with 27 slots (three rows). onClick tells the menus apart
     * only by title, so the three titles must stay distinct from each other and from any other
     * inventory title.
     */
    public static Inventory mainMenu = Bukkit.createInventory(null, 27, text("&0&lФермер"));
    public static Inventory buyMenu = Bukkit.createInventory(null, 45, text("&0&lФермер &0/ Уровень: &0&l?"));
    /**
     * Has 54 slots (six rows), which matches initFrame writing slots up to 53.
     */
    public static Inventory upgradeMenu = Bukkit.createInventory(null, 54, text("&0&lФермер &r&0?&l> 1"));

    /**
     * The lore lists are static and filled lazily: each is built only when it is empty and then
     * reused on later opens. loreBuy and loreUpgrade are the exceptions, because openMainMenu
     * clears them first.
     */
    private static ArrayList<String> loreBuy = new ArrayList<>();
    private static ArrayList<String> loreUpgrade = new ArrayList<>();
    private static ArrayList<String> loreProdat = new ArrayList<>();
    //== LORE ТОВАРОВ ==//
    private static ArrayList<String> loreBread = new ArrayList<>();
    private static ArrayList<String> loreSpade = new ArrayList<>();
    private static ArrayList<String> loreCarrotStick = new ArrayList<>();
    private static ArrayList<String> loreGoldenApple = new ArrayList<>();
    //== ЗАДАНИЯ ФЕРМЕРА ==//
    private static ArrayList<String> loreZadanie1 = new ArrayList<>();


    /**
     * Fills the top row (0–8), the bottom row (45–53), and both edge columns of rows 1–4 (9/17,
     * 18/26, 27/35, 36/44) with filler panes, drawing a border around a 6x9 grid. It writes slot
     * 53, so it needs an inventory of at least 54 slots.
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
     * Builds a fresh pane with data value 1 and a name of a single space, so hovering shows no
     * readable name. A new stack is made for every slot, so no ItemStack instance is shared
     * between slots.
     */
    private static ItemStack secretGlass() {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(" ");
        glass.setItemMeta(meta);
        return glass;
    }

    /**
     * Draws the border, places the single task book at slot 10, and shows the shared menu. The
     * task lore does not depend on the player, so it is built only once.
     */
    public static void openUpgrade(Player p) {
        initFrame(upgradeMenu);

        ItemStack zadanie1 = new ItemStack(Material.BOOK_AND_QUILL);
        ItemMeta zadanie1Meta = zadanie1.getItemMeta();
        zadanie1Meta.setDisplayName(text("&6Деревенский Житель - Френк"));

        if (loreZadanie1.size() == 0) {
            loreZadanie1.add(text("&7Вскопай 16 раз морковь и &6получи опыт"));
            loreZadanie1.add(text(""));
            loreZadanie1.add(text("&7> &6Награда: &f1 Уровень"));
        }

        zadanie1Meta.setLore(loreZadanie1);
        zadanie1.setItemMeta(zadanie1Meta);
        upgradeMenu.setItem(10,zadanie1);

        p.openInventory(upgradeMenu);
    }

    /**
     * Repaints the left and right columns on every open: pane 1 in the outer column and pane 15 in
     * the inner one. It then places the three buttons at slots 11, 13 and 15, which are the slots
     * onClick reacts to in this menu.
     */
    public static void openMainMenu(Player p) {
        mainMenu.setItem(0, glass(1));
        mainMenu.setItem(9, glass(1));
        mainMenu.setItem(18, glass(1));
        mainMenu.setItem(1, glass(15));
        mainMenu.setItem(10, glass(15));
        mainMenu.setItem(19, glass(15));
        mainMenu.setItem(2, glass(15));
        mainMenu.setItem(20, glass(15));

        mainMenu.setItem(8, glass(1));
        mainMenu.setItem(17, glass(1));
        mainMenu.setItem(26, glass(1));
        mainMenu.setItem(7, glass(15));
        mainMenu.setItem(6, glass(15));
        mainMenu.setItem(16, glass(15));
        mainMenu.setItem(25, glass(15));
        mainMenu.setItem(24, glass(15));

        // For example, a player with no entry sees level 0, and a player mapped to 1 sees 1.
        int level = 0;
        if (farmerLevel.get(p) != null) {
            level = farmerLevel.get(p);
        }

        // The two lists that show the level are rebuilt for the opening player.
        loreBuy.clear();
        loreUpgrade.clear();
        // The list was just cleared, so this block runs on every open, and the level line reflects
        // the player who opened the menu.
        if (loreBuy.size() == 0) {
            loreBuy.add(text(""));
            loreBuy.add(text("&fТут можно купить товары у &e&lФермера"));
            loreBuy.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
            loreBuy.add(text("&fНовые предметы для покупок!"));
            loreBuy.add(text(""));
            loreBuy.add(text("&6&l▅ &fВам доступны товары уровня: &6" + level));
            loreBuy.add(text("&7Нажмите, чтобы посмотреть товары"));
        }

        if (loreUpgrade.size() == 0) {
            loreUpgrade.add(text(""));
            loreUpgrade.add(text("&fПовышайте &6уровень доверия &fс &e&lФермером"));
            loreUpgrade.add(text("&fчтобы открыть новые предметы для торговли!"));
            loreUpgrade.add(text(""));
            loreUpgrade.add(text("&6&l▅ &fСейчас ваш уровень доверия: &6&l" + level));
            loreUpgrade.add(text("&7Нажмите, чтобы посмотреть задания"));
        }

        // This lore contains no level, so it is built once and never cleared.
        if (loreProdat.size() == 0) {
            loreProdat.add(text(""));
            loreProdat.add(text("&fЗдесь вы можете продать свои товары"));
            loreProdat.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
            loreProdat.add(text("&fновые товары для продажи торговцу!"));
            loreProdat.add(text(""));
            loreProdat.add(text("&7Нажмите, чтобы посмотреть товары"));
        }

        mainMenu.setItem(11, Items.namedAndloredItem(Material.HAY_BLOCK, "&6&nКупить &r&6❖", loreBuy));
        mainMenu.setItem(13, Items.namedAndloredItem(Material.EXP_BOTTLE, "&e&nУлучшить", loreUpgrade));
        mainMenu.setItem(15, Items.namedAndloredItem(Material.CHEST, "&6&nПродать &r&6❖", loreProdat));

        p.openInventory(mainMenu);
    }

    /**
     * Lays out the panes, fills slots 18–20 with the three base goods, and fills slot 21 only for
     * level 1. The prices in the lore are fixed strings, so they must be kept in step with the
     * amounts onClick charges: 2500, 4500, 2400 and 3700.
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
        if (farmerLevel.get(p) != null) {
            level = farmerLevel.get(p);
        }

        if (loreBread.size() == 0) {
            loreBread.add(text(""));
            loreBread.add(text("&7&l┏ &fЦена: &62500❖"));
            loreBread.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
            loreBread.add(text(""));
        }

        if (loreSpade.size() == 0) {
            loreSpade.add(text(""));
            loreSpade.add(text("&7&l┏ &fЦена: &64500❖"));
            loreSpade.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5489&7)"));
            loreSpade.add(text(""));
        }

        if (loreCarrotStick.size() == 0) {
            loreCarrotStick.add(text(""));
            loreCarrotStick.add(text("&7&l┏ &fЦена: &62400❖"));
            loreCarrotStick.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
            loreCarrotStick.add(text(""));
        }

        if (loreGoldenApple.size() == 0) {
            loreGoldenApple.add(text(""));
            loreGoldenApple.add(text("&7&l┏ &fЦена: &63700❖"));
            loreGoldenApple.add(text("&7&l┕ &fНаличие: &7(&a&l5&7/&5514&7)"));
            loreGoldenApple.add(text(""));
        }

        buyMenu.setItem(18, Items.namedAndloredItem(Material.BREAD, "&6Купить товар", loreBread));
        buyMenu.setItem(19, Items.namedAndloredItem(Material.DIAMOND_SPADE, "&aКупить товар", loreSpade));
        buyMenu.setItem(20, Items.namedAndloredItem(Material.CARROT_STICK,"&aКупить товар", loreCarrotStick));

        // Only a level of exactly 1 matches. For example, level 0 or level 2 both fall to the else
        // branch and leave slot 21 empty.
        if (level == 1) {
            buyMenu.setItem(21, Items.namedAndloredItem(Material.GOLDEN_APPLE, "&eКупить товар", loreGoldenApple));
        } else {
            // The menu is shared, so a previous viewer's item must not stay
            buyMenu.setItem(21, null);
        }

        p.openInventory(buyMenu);
    }

    /**
     * Cancels every click that lands inside any of the three menus, so nothing can be taken out of
     * them, and then acts on the slot number. Menus are recognised by title string, not by object
     * identity.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {

        Inventory i = e.getClickedInventory();
        int slot = e.getSlot();
        Player p = (Player) e.getWhoClicked();
        // A shift-click in the player's own inventory would move the item into the shared menu.
        String top = e.getInventory().getTitle();
        // e.getInventory() is the top inventory of the open view, so this check applies whether
        // the shift-click lands in the menu or in the player's own inventory below it.
        if (e.isShiftClick() && (top.equals(mainMenu.getTitle()) || top.equals(buyMenu.getTitle())
                || top.equals(upgradeMenu.getTitle()))) {
            e.setCancelled(true);
        }

        // getClickedInventory is null when the click falls outside any inventory area, so only the
        // shift-click rule above applies then.
        if (i != null) {

            if (i.getTitle().equals(mainMenu.getTitle())) {                 //--> ГЛАВНОЕ МЕНЮ "ФЕРМЕРА"
                e.setCancelled(true);

                // The current menu is closed before the next one is opened. Slot 15 only shows a
                // title to the player.
                if (slot == 11) {            //--> Покупки
                    p.closeInventory();
                    openBuy(p);
                } else if (slot == 13) {     //--> Улучшения
                    p.closeInventory();
                    openUpgrade(p);
                } else if (slot == 15) {     //--> Продажи
                    p.closeInventory();
                    p.sendTitle(ChatColor.RED + "Скоро", "");
                }

            }

            if (i.getTitle().equals(buyMenu.getTitle())) {                   //--> ОКНО ПОКУПОК У "ФЕРМЕРА"
                e.setCancelled(true);

                if (slot == 18) {
                    // For example, a balance of 2499 takes the first branch: a message and no
                    // charge. A balance of 2500 is charged 2500, leaving 0, and one bread is
                    // given. The else-if reads the balance a second time rather than reusing the
                    // first value.
                    if (TNEadapter.getPlayerBalance(p) < 2500) {
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    } else if (TNEadapter.getPlayerBalance(p) >= 2500) {
                        p.closeInventory();
                        TNEadapter.minusBalance(p, 2500);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item1 = new ItemStack(Material.BREAD);
                        Items.give(p, item1);
                    }
                } else if (slot == 19) {
                    if (TNEadapter.getPlayerBalance(p) < 4500) {
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    } else if (TNEadapter.getPlayerBalance(p) >= 4500) {
                        p.closeInventory();
                        TNEadapter.minusBalance(p, 4500);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item2 = new ItemStack(Material.DIAMOND_SPADE);
                        Items.give(p, item2);
                    }
                } else if (slot == 20) {
                    if (TNEadapter.getPlayerBalance(p) < 2400) {
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    } else if (TNEadapter.getPlayerBalance(p) >= 2400) {
                        p.closeInventory();
                        TNEadapter.minusBalance(p, 2400);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item3 = new ItemStack(Material.CARROT_STICK);
                        Items.give(p, item3);
                    }
                }

                // Slot 21 is filled only for level 1 players, but the menu is shared, so the
                // clicking player's own level is checked too. A click there on an empty slot
                // charges nothing.
                if (i.getItem(21) != null && farmerLevel.get(p) != null && farmerLevel.get(p) == 1) {
                    if (slot == 21) {
                        if (TNEadapter.getPlayerBalance(p) < 3700) {
                            p.closeInventory();
                            p.sendMessage(ChatColor.RED + "Не хватает монет!");
                        } else if (TNEadapter.getPlayerBalance(p) >= 3700) {
                            p.closeInventory();
                            TNEadapter.minusBalance(p, 3700);
                            p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                            ItemStack item4 = new ItemStack(Material.GOLDEN_APPLE);
                            Items.give(p, item4);
                        }
                    }
                }
            }

            // A click on the task book at slot 10 only closes the menu. No level is granted here.
            if (i.getTitle().equals(upgradeMenu.getTitle())) {               //--> УЛУЧШЕНИЕ "ФЕРМЕРА"
                e.setCancelled(true);

                if (slot == 10) {
                    p.closeInventory();
                }
            }
        }
    }

    /**
     * Turns '&' colour codes into Minecraft's formatting codes. Every title passes through this,
     * so the titles compared in onClick are the translated strings.
     */
    private static String text(String txt) {
        return ChatColor.translateAlternateColorCodes('&', txt);
    }

    /**
     * The argument becomes the pane's data value as a short. For example, glass(15) builds the
     * pane used around the buy menu border.
     */
    public static ItemStack glass(int color) {
        ItemStack glassItem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) color);
        ItemMeta glassMeta = glassItem.getItemMeta();
        glassMeta.setDisplayName(" ");
        glassItem.setItemMeta(glassMeta);

        return glassItem;
    }

    /**
     * A sender that is not a player gets true, so Bukkit prints no usage message. A player is
     * looked up by sender name and shown the main menu.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (!(sender instanceof Player)) return true;

        if (sender instanceof Player) {
            Player p = Bukkit.getPlayer(sender.getName());

            openMainMenu(p);
            return true;
        }

        return false;
    }
}
