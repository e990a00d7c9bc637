/*
 * Runs an alchemist shop through three chest menus that every player shares: the command opens the
 * main menu, and clicks there lead to the buy menu, the task (upgrade) menu or a "coming soon"
 * title. onClick tells the menus apart only by title, so each must keep a distinct title. A
 * player's trust level in alximikLevel decides whether the golden apple slot is shown and
 * honoured. A purchase reads the balance through TNEadapter, deducts a fixed price and hands over
 * one item through Items.give. Menus and lore lists are static, so each opening rewrites the slots
 * it shows.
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

public class Alchemist implements Listener, CommandExecutor {

    /**
     * Trust level per player, read as 0 when the player has no entry; this class only reads it and
     * never stores into it.
     */
    public static HashMap<Player, Integer> alximikLevel = new HashMap<>();

    /**
     * Each menu is created once when the class loads and is then reused for every viewer, so slot
     * contents set for one player stay there for the next unless they are overwritten.
     */
    public static Inventory mainMenu = Bukkit.createInventory(null,  27,text("&0&lАлхимик"));
    public static Inventory buyMenu = Bukkit.createInventory(null, 45,text("&0&lАлхимик &0/ Уровень: &0&l?"));
    public static Inventory upgradeMenu = Bukkit.createInventory(null, 54, text("&0&lАлхимик &r&0?&l> 1"));

    /**
     * Paints a border on a six-row menu: the whole top row 0–8, the bottom row 45–53, and 9/17,
     * 18/26, 27/35, 36/44 as the left and right edges of rows two to five. Slot 53 is used, so the
     * inventory needs 54 slots, as upgradeMenu has.
     */
    public static void initFrame(Inventory i){
        i.setItem(0, SecretGlass());
        i.setItem(1, SecretGlass());
        i.setItem(2, SecretGlass());
        i.setItem(3, SecretGlass());
        i.setItem(4, SecretGlass());
        i.setItem(5, SecretGlass());
        i.setItem(6, SecretGlass());
        i.setItem(7, SecretGlass());
        i.setItem(8, SecretGlass());
        i.setItem(9, SecretGlass());
        i.setItem(17, SecretGlass());
        i.setItem(18, SecretGlass());
        i.setItem(26, SecretGlass());
        i.setItem(27, SecretGlass());
        i.setItem(35, SecretGlass());
        i.setItem(36, SecretGlass());
        i.setItem(44, SecretGlass());
        i.setItem(45, SecretGlass());
        i.setItem(46, SecretGlass());
        i.setItem(47, SecretGlass());
        i.setItem(48, SecretGlass());
        i.setItem(49, SecretGlass());
        i.setItem(50, SecretGlass());
        i.setItem(51, SecretGlass());
        i.setItem(52, SecretGlass());
        i.setItem(53, SecretGlass());
    }
    /**
     * Builds a fresh pane for each slot, with data value 1 and a one-space display name so
     * hovering shows no visible name; the result matches glass(1).
     */
    private static ItemStack SecretGlass() {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 1);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(" ");
        glass.setItemMeta(meta);
        return glass;
    }

    /**
     * Lore lists are filled only while empty, so each is built once and then reused by every later
     * call and every player; loreBuy and loreUpgrade, which show the player's level, are emptied on
     * every opening of the main menu.
     */
    private static ArrayList<String> loreBuy = new ArrayList<>();
    private static ArrayList<String> loreUpgrade = new ArrayList<>();
    private static ArrayList<String> loreProdat = new ArrayList<>();

    private static ArrayList<String> loreNetherWart = new ArrayList<>();
    private static ArrayList<String> loreBlazeRod = new ArrayList<>();
    private static ArrayList<String> loreSugar = new ArrayList<>();
    private static ArrayList<String> loreGoldenApple = new ArrayList<>();

    private static ArrayList<String> loreZadanie1 = new ArrayList<>();


    /**
     * Repaints the border and the single task book in slot 10 on every call; the book's lore is
     * built on the first call only and then reused.
     */
    public static void openUpgrade(Player p){

        initFrame(upgradeMenu);


        ItemStack zadanie1 = new ItemStack(Material.BOOK_AND_QUILL);
        ItemMeta zadanie1Meta = zadanie1.getItemMeta();
        zadanie1Meta.setDisplayName(text("&6Старый шахтёр - Фредд"));

        if (loreZadanie1.size() == 0){
            loreZadanie1.add(text("&7Вскопай 200 раз булыжник и &6получи опыт"));
            loreZadanie1.add(text(""));
            loreZadanie1.add(text("&7> &6Награда: &f1 Уровень"));
        }

        zadanie1Meta.setLore(loreZadanie1);
        zadanie1.setItemMeta(zadanie1Meta);

        // Slot 10 is the one onClick handles in this menu, and a click there only closes the
        // inventory.
        upgradeMenu.setItem(10, zadanie1);

        p.openInventory(upgradeMenu);
    }


    /**
     * Draws the two outer columns with data-1 panes and the slots around the buttons with data-15
     * panes; the buttons go in slots 11, 13 and 15, which onClick maps to buy, upgrade and sell.
     */
    public static void openMainMenu(Player p){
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

        // Used only in the lore text below, which is rebuilt for the opening player.
        int level = 0;
        if (alximikLevel.get(p) != null){
            level = alximikLevel.get(p);
        }
        // After these clears the size checks below always pass for these two lists, so their lore
        // is rebuilt with this player's level; loreProdat is not cleared and keeps the lines from
        // its first build.
        loreBuy.clear();
        loreUpgrade.clear();

        if (loreBuy.size() == 0){
            loreBuy.add(text(""));
            loreBuy.add(text("&fТут можно купить товары у &e&lАлхимика"));
            loreBuy.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
            loreBuy.add(text("&fНовые предметы для покупок!"));
            loreBuy.add(text(""));

            loreBuy.add(text("&6&l▅ &fВам доступны товары уровня: &6" + level));
            loreBuy.add(text("&7Нажмите, чтобы посмотреть товары"));
        }


        if (loreUpgrade.size() == 0){
            loreUpgrade.add(text(""));
            loreUpgrade.add(text("&fПовышайте &6уровень доверия &fс &e&lАлхимиком"));
            loreUpgrade.add(text("&fчтобы открыть новые предметы для торговли!"));
            loreUpgrade.add(text(""));

            loreUpgrade.add(text("&6&l▅ &fСейчас ваш уровень доверия: &6&l" + level));
            loreUpgrade.add(text("&7Нажмите, чтобы посмотреть задания"));
        }

        if (loreProdat.size() == 0){
            loreProdat.add(text(""));
            loreProdat.add(text("&fЗдесь вы можете продать свои товары"));
            loreProdat.add(text("&fПовышайте &6уровень доверия &fи открывайте"));
            loreProdat.add(text("&fновые товары для продажи торговцу!"));
            loreProdat.add(text(""));


            loreProdat.add(text("&7Нажмите, чтобы посмотреть товары"));
        }


        // The slot numbers here must stay in step with the slot tests in onClick's main menu
        // branch.
        mainMenu.setItem(11, Items.namedAndloredItem(Material.BREWING_STAND_ITEM,"&6&nКупить &r&6❖", loreBuy));
        mainMenu.setItem(13, Items.namedAndloredItem(Material.EXP_BOTTLE,"&e&nУлучшить", loreUpgrade));
        mainMenu.setItem(15, Items.namedAndloredItem(Material.CHEST,"&6&nПродать &r&6❖", loreProdat));

        p.openInventory(mainMenu);
    }



    /**
     * Prices appear twice: as text in the lore below and as literal amounts in onClick (2500,
     * 4500, 2400, 3700), so a price change has to be made in both places.
     */
    public static void openBuy(Player p){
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

        // Here the level only decides what goes into slot 21.
        int level = 0;
        if (alximikLevel.get(p) != null){
            level = alximikLevel.get(p);
        }


        if (loreNetherWart.size() == 0){
            loreNetherWart.add(text(""));
            loreNetherWart.add(text("&7&l┏ &fЦена: &62500❖"));
            loreNetherWart.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
            loreNetherWart.add(text(""));

        }
        if (loreBlazeRod.size() == 0){
            loreBlazeRod.add(text(""));
            loreBlazeRod.add(text("&7&l┏ &fЦена: &64500❖"));
            loreBlazeRod.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5489&7)"));
            loreBlazeRod.add(text(""));

        }
        if (loreSugar.size() == 0){
            loreSugar.add(text(""));
            loreSugar.add(text("&7&l┏ &fЦена: &62400❖"));
            loreSugar.add(text("&7&l┕ &fНаличие: &7(&a&l3&7/&5500&7)"));
            loreSugar.add(text(""));

        }

        if (loreGoldenApple.size() == 0){
            loreGoldenApple.add(text(""));
            loreGoldenApple.add(text("&7&l┏ &fЦена: &63700❖"));
            loreGoldenApple.add(text("&7&l┕ &fНаличие: &7(&a&l5&7/&5514&7)"));
            loreGoldenApple.add(text(""));



        }



        buyMenu.setItem(18, Items.namedAndloredItem(Material.NETHER_STALK,"&6Купить товар", loreNetherWart));
        buyMenu.setItem(19, Items.namedAndloredItem(Material.BLAZE_ROD,"&aКупить товар", loreBlazeRod));
        buyMenu.setItem(20, Items.namedAndloredItem(Material.SUGAR,"&aКупить товар", loreSugar));
        // Only a level of exactly 1 shows the golden apple: a player at level 0, or with no entry,
        // gets an empty slot 21, and so does level 2 or higher.
        if (level == 1){
            buyMenu.setItem(21, Items.namedAndloredItem(Material.GOLDEN_APPLE,"&eКупить товар", loreGoldenApple));
        } else {
            // The menu is shared, so a previous viewer's item must not stay
            buyMenu.setItem(21, null);
        }


        p.openInventory(buyMenu);
    }


    @EventHandler
    public void onClick(InventoryClickEvent e){
        // Bukkit gives null for a click outside the inventory window, so the checks below run only
        // when the value is not null.
        Inventory i = e.getClickedInventory();
        int slot = e.getSlot();
        // getWhoClicked returns a HumanEntity, and the cast treats it as a Player.
        Player p = (Player) e.getWhoClicked();
        // A shift-click in the player's own inventory would move the item into the shared menu.
        String top = e.getInventory().getTitle();
        // getInventory gives the top inventory of the open view, so this test also catches
        // shift-clicks in the player's own inventory beneath one of the shop menus.
        if (e.isShiftClick() && (top.equals(mainMenu.getTitle()) || top.equals(buyMenu.getTitle())
                || top.equals(upgradeMenu.getTitle()))){
            e.setCancelled(true);
        }

        if (i != null){
            //Main menu
            if (i.getTitle().equals(mainMenu.getTitle())) {
                 e.setCancelled(true);

                 // Each button closes the current view and then opens the next menu, or shows a
                 // title for the sell button.
                 if (slot == 11){
                     // Покупка
                     p.closeInventory();
                     openBuy(p);
                 } else if(slot == 13){
                     // Улучшение
                     p.closeInventory();
                     openUpgrade(p);
                 } else if(slot == 15) {
                     //TODO Продажа
                     p.closeInventory();
                     p.sendTitle(ChatColor.RED + "Скоро", "");
                 }
            }


            // Buying, for example with a balance of 3000: slot 18 passes the 2500 check, so 2500
            // is deducted, 500 is left and one nether wart is given; slot 19 fails the 4500 check,
            // so the menu closes with a message and nothing is deducted.
            if (i.getTitle().equals(buyMenu.getTitle())) {
                e.setCancelled(true);

                if (slot == 18){
                    // Покупка1
                    if (TNEadapter.getPlayerBalance(p) < 2500){
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    }else if(TNEadapter.getPlayerBalance(p) >= 2500) {
                        p.closeInventory();
                        // The price is deducted before the item is given, and each click buys a
                        // single item.
                        TNEadapter.minusBalance(p, 2500);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item1 = new ItemStack(Material.NETHER_STALK);
                        Items.give(p, item1);
                    }
                }else if (slot == 19){
                    // Покупка2
                    if (TNEadapter.getPlayerBalance(p) < 4500){
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    }else if(TNEadapter.getPlayerBalance(p) >= 4500) {
                        p.closeInventory();
                        TNEadapter.minusBalance(p, 4500);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item2 = new ItemStack(Material.BLAZE_ROD);
                        Items.give(p, item2);
                    }
                } else if (slot == 20){
                    // Покупка3
                    if (TNEadapter.getPlayerBalance(p) < 2400){
                        p.closeInventory();
                        p.sendMessage(ChatColor.RED + "Не хватает монет!");
                    }else if(TNEadapter.getPlayerBalance(p) >= 2400) {
                        p.closeInventory();
                        TNEadapter.minusBalance(p, 2400);
                        p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                        ItemStack item3 = new ItemStack(Material.SUGAR);
                        Items.give(p, item3);
                    }
                }

                // Slot 21 only counts as a purchase when the clicked inventory actually holds an
                // item there and the clicking player is at level 1: the menu is shared, so another
                // player's opening may have placed it.
                if (i.getItem(21) != null && alximikLevel.get(p) != null && alximikLevel.get(p) == 1){
                    // Reached only when the three conditions above hold, so the level is checked
                    // again at click time and not only when the menu was filled.
                    if (slot == 21){
                        // Покупка4
                        if (TNEadapter.getPlayerBalance(p) < 3700){
                            p.closeInventory();
                            p.sendMessage(ChatColor.RED + "Не хватает монет!");
                        }else if(TNEadapter.getPlayerBalance(p) >= 3700) {
                            p.closeInventory();
                            TNEadapter.minusBalance(p, 3700);
                            p.sendMessage(ChatColor.GREEN + "Успешная покупка!");
                            ItemStack item4 = new ItemStack(Material.GOLDEN_APPLE);
                            Items.give(p, item4);
                        }
                    }

                }
            }

            //Upgrade menu
            if (i.getTitle().equals(upgradeMenu.getTitle())) {
                // Every click in the task menu is cancelled; choosing the task in slot 10 closes
                // the menu and changes no level.
                e.setCancelled(true);
                if (slot == 10){
                    p.closeInventory();
                }
            }
        }

    }

    /**
     * Turns '&' colour codes into Bukkit colour codes, so "&6" becomes gold and "&l" bold.
     */
    private static String text(String txt){
        return ChatColor.translateAlternateColorCodes('&', txt);
    }
    /**
     * The colour is passed to the pane as its data value; this class uses 1 for the outer frame
     * and 15 around the buttons.
     */
    public static ItemStack glass(int color){
        ItemStack glassItem = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)color);

        ItemMeta glassMeta = glassItem.getItemMeta();
        glassMeta.setDisplayName(" ");
        glassItem.setItemMeta(glassMeta);
        return glassItem;
    }


    /**
     * Senders that are not players are answered with true and no message; for a player, the Player
     * object is looked up again by sender name and the main menu is opened.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (!(sender instanceof Player)){
            return true;
        }
        if (sender instanceof Player){
            Player p = Bukkit.getPlayer(sender.getName());
            openMainMenu(p);

            return true;
        }
        return false;
    }
}
