/*
 * Clears a disbanded faction's stored settings: on each FactionDisbandEvent, a value found under
 * Factions.<faction id> in the plugin config is removed and the config saved, while faction
 * creation is received but changes nothing.
 */
package com.brirofen.utils.events;

import com.brirofen.utils.Main;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.event.FactionCreateEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class FactionCreate implements Listener
{
    private Main pl;
    public FactionCreate(Main pl)
    {
        this.pl = pl;
    }
    @EventHandler
    public void onFacCreate(FactionCreateEvent e)
    {

    }
    @EventHandler
    public void onFacDisband(FactionDisbandEvent e)
    {
        Faction fac = e.getFaction();
        if(pl.getConfig().getString("Factions." + fac.getId()) != null)
        {
            // Setting the path to null deletes it, and saveConfig writes the change to disk.
            pl.getConfig().set("Factions." + fac.getId(), null);
            pl.saveConfig();
        }
    }
}
