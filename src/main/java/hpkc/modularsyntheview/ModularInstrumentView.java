/*
 * Editor screen for a modular instrument: a tool bar of mutually exclusive toggle buttons, three
 * combo boxes listing generator, modifier and input/output modules read from the database, two
 * fields for the modules panel size, and below them a scrollable ModulesPanelView. The chosen tool
 * is kept in fTool, which button presses and combo selections set and which is read back through
 * getToolType, next to the three index getters. createContent must run first, since every other
 * method uses the widgets it creates; refreshContent then copies the instrument's panel size into
 * the fields and panel, reselects the button for the current tool and rebuilds the module lists.
 */
package hpkc.modularsyntheview;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;
import hpkc.db.Db;
import hpkc.db.DbItem;
import hpkc.db.LoadException;
import hpkc.db.ModuleCreationException;
import hpkc.modularsynthe.ModularInstrument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;

// InstrumentView dediee aux instruments modulaires

public class ModularInstrumentView extends InstrumentView {
    
    // Les 3 listes permettant de choisir les modules.
    private JComboBox vModulesGenerator;
    /**
     * Each combo is rebuilt by buildModulesLists from one database group, so the index returned by
     * the matching getter is a position in that group's enumeration.
     */
    private JComboBox vModulesModifier;
    private JComboBox vModulesInputOutput;
    
    // Les icones : une pour un jackF, une pur un jackFi
    public static final ImageIcon kJackF = new ImageIcon("images/jackf.jpg");
    /**
     * Both icons are shared statics loaded from files relative to the working directory; the
     * connector views paint kJackF for status 0 and kJackFi for statuses 1 and 2.
     */
    public static final ImageIcon kJackFi = new ImageIcon("images/jackfi.jpg");
    
    // Saisie de la largeur du panel
    private JTextField vWidth;
    
    // Saisie de la hauteur du panel
    private JTextField vHeight;
    
    // L'outil courant
    private int fTool = kAddModuleGenerator;
     
    /**
     * Nothing is built here; the widgets exist only once createContent has been called.
     */
    public ModularInstrumentView() {
    }

    // Les boutons correspondant au choix de l'outil
    private JToggleButton vConnectionAdd;
    private JToggleButton vConnectionDel;

    /**
     * All seven tool buttons join one ButtonGroup, so selecting one deselects the others and at
     * most one tool button shows as selected.
     */
    private JToggleButton vModuleAddGenerator;
    private JToggleButton vModuleAddModifier;
    private JToggleButton vModuleAddInputOutput;
    private JToggleButton vModuleDel;
    private JToggleButton vModuleMove;
    
    // Le panel qui represente la fenetre des modules
    private ModulesPanelView vModulesPanelView;
        
    // Remplit les listes de modules
    public void buildModulesLists() {
        // Each of the three combos is emptied and refilled the same way, so calling this again, as
        // refreshContent does, does not duplicate entries.
        lock();
        int i = 0;
        i = vModulesGenerator.getItemCount();
        if (i != 0) vModulesGenerator.removeAllItems();
        DbItem list = null;
        try {
            // The entries come from the database group named here; each item's description becomes
            // one combo entry.
            Enumeration ee = 
                Db.getDb().getGroup("Modular modules - Generators").enumItems();
            while (ee.hasMoreElements()) {
                list = (DbItem)ee.nextElement();
                vModulesGenerator.addItem(list.getDescription());
                i++;
            }
        } catch (LoadException le) {
        } catch (ModuleCreationException mce) {
        }
        // i counts the entries present before clearing plus those added, and the row count is then
        // at least 15; e.g. an empty combo given 3 items gets max(15, 3) = 15 rows, given 20 items
        // it gets 20.
        if (i != 0) vModulesGenerator.setMaximumRowCount(Math.max(15, i));
        // A LoadException or ModuleCreationException stops filling a list silently, leaving
        // whatever entries were added before it, and the next list is still built.
        i = vModulesModifier.getItemCount();
        // Idem pour les modulesModifier
        if (i != 0) vModulesModifier.removeAllItems();
        try {
            list = null;
            Enumeration ee = 
                Db.getDb().getGroup("Modular modules - Modifiers").enumItems();
            while (ee.hasMoreElements()) {
                list = (DbItem)ee.nextElement();
                vModulesModifier.addItem(list.getDescription());
                i++;
            }
        } catch (LoadException le) {
        } catch (ModuleCreationException mce) {
        }
        if (i != 0) vModulesModifier.setMaximumRowCount(Math.max(15, i));
        // Idem pour les modulesInputOutput
        i = vModulesInputOutput.getItemCount();
        if (i != 0) vModulesInputOutput.removeAllItems();
        try {
            list = null;
            Enumeration ee =
                Db.getDb().getGroup("Modular modules - Input/output").enumItems();
            while (ee.hasMoreElements()) {
                list = (DbItem)ee.nextElement();
                vModulesInputOutput.addItem(list.getDescription());
                i++;
            }
        } catch (LoadException le) {
        } catch (ModuleCreationException mce) {
        } 
        if (i != 0) vModulesInputOutput.setMaximumRowCount(Math.max(15, i));
        unLock();
    }
    
    public void createContent(CompositionView aCompositionView) {
        super.createContent(aCompositionView);
        // The tool bar occupies the top 60 pixels, with every widget at y 35, and the modules
        // panel takes the rest of the height.
        Rectangle bounds = getBounds();
        // Affichage et boutons pour les connections
        JLabel l =
            createLabel(
                10,
                35,
                60,
                20,
                "connection",
                null);
        l.setForeground(Color.green);
        l.setFont(CompositePanel.kSmallFont);
        add(l);
        ButtonGroup bg = new ButtonGroup();
        // Bouton pour l'ajout d'une connection
        vConnectionAdd =
            createToggleButton(
                85,
                35,
                "images/plus",
                "add",
                bg);
        bg.add(vConnectionAdd);
        // Bouton pour la suppression d'une connection
        vConnectionDel =
            createToggleButton(
                105,
                35,
                "images/del",
                "del",
                bg);
        bg.add(vConnectionDel);
        // Boutons pour les modules
        l =
            createLabel(
                150,
                35,
                60,
                20,
                "module",
                null);
        l.setForeground(Color.green);
        l.setFont(CompositePanel.kSmallFont);
        add(l);
        // Bouton pour la suppression d'un module
        vModuleDel =
            createToggleButton(
                215,
                35,
                "images/del",
                "del",
                bg);
        bg.add(vModuleDel);
        // Bouton pour le deplacement d'un module
        vModuleMove =
            createToggleButton(
                235,
                35,
                "images/move",
                "move",
                bg);
        bg.add(vModuleMove);
        // Bouton pour l'ajout d'un module generator
        vModuleAddGenerator =
            createToggleButton(
                        260,
                        35,
                        "images/plus",
                        "add",
                        bg);
        bg.add(vModuleAddGenerator);
        // Creation du combo pour les modules generator
        vModulesGenerator =
            createComboBox(
                        280,
                        35,
                        150,
                        20);
        vModulesGenerator.setFont(CompositePanel.kSmallFont);
        // Bouton pour l'ajout d'un module modifier
        vModuleAddModifier =
            createToggleButton(
                        450,
                        35,
                        "images/plus",
                        "add",
                        bg);
        bg.add(vModuleAddModifier);
        // Creation du combo pour les modules modifier
        vModulesModifier =
            createComboBox(
                        470,
                        35,
                        150,
                        20);
        vModulesModifier.setFont(CompositePanel.kSmallFont);
        // Bouton pour l'ajout d'un module input/output
        vModuleAddInputOutput =
            createToggleButton(
                        630,
                        35,
                        "images/plus",
                        "add",
                        bg);
        bg.add(vModuleAddInputOutput);
        // Creation du combo pour les modules input/output
        vModulesInputOutput =
            createComboBox(
                        650,
                        35,
                        150,
                        20);
        vModulesInputOutput.setFont(CompositePanel.kSmallFont);
        // Saisie de la longueur du panel
        vWidth =
            createTextFieldGreen(
                        820,
                        35,
                        70,
                        20,
                        "Modules panel width",
                        "w");
        // Saisie de la hauteur du panel
        vHeight =
            createTextFieldGreen(
                        920,
                        35,
                        70,
                        20,
                        "Modules panel height",
                        "h");
        // Called only now because it fills the three combos created just above.
        buildModulesLists();
        // On positionne la fenetre des modules
        vModulesPanelView = new ModulesPanelView();
        // The panel first gets the area under the tool bar; refreshContent later moves it to (0,0)
        // inside the scroll pane with the instrument's stored size.
        vModulesPanelView.setBounds(
            0, 
            60,
            bounds.width,
            bounds.height - 60);
        vModulesPanelView.createContent(this);
        // The panel is wrapped in a scroll pane so a panel larger than the visible area can be
        // scrolled; the preferred size set in refreshContent and textChanged is what the scroll
        // pane sizes its content by.
        JScrollPane sp = new JScrollPane(vModulesPanelView);
        sp.setBounds(
            0, 
            60,
            bounds.width, 
            bounds.height - 60);
        add(sp);
        unLock();
    }
    
    // Retourne l'index du modulle moduleGenerator a creer 
    public int getModuleGeneratorIndexToCreate() {
        // Returns -1 when the combo has no selection, e.g. when its group failed to load and the
        // combo stayed empty.
        return vModulesGenerator.getSelectedIndex();
    }

    // Retourne l'index du modulle moduleInputOutput a creer 
    public int getModuleInputOutputIndexToCreate() {
        return vModulesInputOutput.getSelectedIndex();
    }

    // Retourne l'index du modulle moduleModifier a creer 
    public int getModuleModifierIndexToCreate() {
        return vModulesModifier.getSelectedIndex();
    }
    
    // Retourne l'outile courant
    public int getToolType() {
        // Returns one of the k constants; it starts as kAddModuleGenerator and changes only
        // through performCommand and switchToAddConnection.
        return fTool;
    }
    
    // Bouton ou barre de menu selectionne
    public void performCommand(JComponent aJComponent) {
        // Test bouton des outils
        if (aJComponent == vConnectionAdd) {
            // Choosing the add-connection tool first clears any first connector the modules panel
            // already holds.
            vModulesPanelView.setFirstConnectorForConnection(null);
            fTool = kAddConnection;
            return;
        }
        // Each other tool button only records its tool and returns, so super.performCommand never
        // sees these buttons.
        if (aJComponent == vConnectionDel) {
            fTool = kDelConnection;
            return;
        }
        if (aJComponent == vModuleAddGenerator) {
            fTool = kAddModuleGenerator;
            return;
        }    
        if (aJComponent == vModuleAddModifier) {
            fTool = kAddModuleModifier;
            return;
        }      
        if (aJComponent == vModuleAddInputOutput) {
            fTool = kAddModuleInputOutput;
            return;
        }       
        if (aJComponent == vModuleDel) {
            fTool = kDelModule;
            return;
        }
        if (aJComponent == vModuleMove) {
            fTool = kMoveModule;
            return;
        }
        // Test des listed des modules
        if (aJComponent == vModulesGenerator) {
            fTool = kAddModuleGenerator;
            vModuleAddGenerator.setSelected(true);
            return;
        }
        if (aJComponent == vModulesModifier) {
            fTool = kAddModuleModifier;
            vModuleAddModifier.setSelected(true);
            return;
        }
        if (aJComponent == vModulesInputOutput) {
            fTool = kAddModuleInputOutput;
            vModuleAddInputOutput.setSelected(true);
            return;
        }
        // Anything not matched above goes to the parent class.
        super.performCommand(aJComponent);
    }
    
    public void refreshContent(CSoundComposer aComposer, int aPolicy) {
        // The parent and the modules panel are refreshed before this view's size fields, tool
        // button and lists.
        super.refreshContent(aComposer, aPolicy);
        vModulesPanelView.refreshContent();
        lock();
        ModularInstrument mi = (ModularInstrument)getInstrument();
        // Affiche la taille du panel
        vWidth.setText(String.valueOf(mi.getModulesPanelwidth()));
        vHeight.setText(String.valueOf(mi.getModulesPanelHeight()));
        Dimension d = new Dimension(mi.getModulesPanelwidth(), mi.getModulesPanelHeight());
        // The panel sits at (0,0) inside the scroll pane, and its preferred size, e.g. 1200 by
        // 800, is the area the scroll pane scrolls over.
        vModulesPanelView.setBounds(0, 0, d.width, d.height);
        vModulesPanelView.setPreferredSize(d);
        // The selected button follows fTool after every refresh; kNoTool, or any value not listed,
        // leaves the buttons as they are.
        switch(getToolType()) {
            case kMoveModule :
                vModuleMove.setSelected(true);
                break;
            case kAddConnection :
                vConnectionAdd.setSelected(true);
                break;
            case kDelConnection :
                vConnectionDel.setSelected(true);
                break;
            case kDelModule :
                vModuleDel.setSelected(true);
                break;
            case kAddModuleGenerator :
                vModuleAddGenerator.setSelected(true);
                break;
            case kAddModuleModifier :
                vModuleAddModifier.setSelected(true);
                break;
            case kAddModuleInputOutput :
                vModuleAddInputOutput.setSelected(true);
                break;
            default :
                break;
        }
        // The lists are rebuilt from scratch on every refresh, after the size and tool state are
        // set.
        buildModulesLists();
        unLock();
    }
    
    // Fait comme si le bouton add avait ete selectionne
    public void switchToAddConnection() {
        // Same as pressing the add-connection button, except that the panel's first connector is
        // not cleared as performCommand does.
        fTool = kAddConnection;
        vConnectionAdd.setSelected(true);
    }
    
    public void textChanged(JTextField aJTextField, DocumentEvent e) {
        // A width that parses is stored in the instrument and the panel is resized from the
        // instrument's values; text that does not parse is ignored and the size stays as it was.
        if (aJTextField == vWidth) {
            ModularInstrument mi = (ModularInstrument)getInstrument();
            try {
                mi.setModulesPanelwidth(checkIntValue(aJTextField));
                Rectangle r = vModulesPanelView.getBounds();
                Dimension d = new Dimension(mi.getModulesPanelwidth(), mi.getModulesPanelHeight());
                vModulesPanelView.setBounds(0, 0, mi.getModulesPanelwidth(), mi.getModulesPanelHeight());
                vModulesPanelView.setPreferredSize(d);
                // Preferred and minimum size are both set so the scroll pane and layout use the
                // new size, and revalidate then repaint show it at once.
                vModulesPanelView.setMinimumSize(d);
                invalidate();
                revalidate();
                repaint();
            } catch (NumberFormatException nfe) {
            }
            // Returning here keeps the size fields from reaching super.textChanged.
            return;
        }
        // Height follows the same steps as width, changing only the stored height; e.g. typing 900
        // keeps the stored width w and makes the panel w by 900.
        if (aJTextField == vHeight) {
            ModularInstrument mi = (ModularInstrument)getInstrument();
            try {
                mi.setModulesPanelHeight(checkIntValue(aJTextField));
                Dimension d = new Dimension(mi.getModulesPanelwidth(), mi.getModulesPanelHeight());
                Rectangle r = vModulesPanelView.getBounds();
                vModulesPanelView.setBounds(0, 0, mi.getModulesPanelwidth(), mi.getModulesPanelHeight());
                vModulesPanelView.setPreferredSize(d);
                vModulesPanelView.setMinimumSize(d);
                invalidate();
                revalidate();
                repaint();
            } catch (NumberFormatException nfe) {
            }
            return;
        }
        // Any other field is passed to the parent class.
        super.textChanged(aJTextField, e);
    }
         
    // Aucune action
    public final static int kNoTool = 0;
    // deplacement d'un module
    public final static int kMoveModule = 1;
    // Ajout d'une connection
    public final static int kAddConnection = 2;
    // Suppression d'une connection
    public final static int kDelConnection = 3;
    // Suppresion d'un module
    public final static int kDelModule = 4;
    // Ajout d'un module generator
    public final static int kAddModuleGenerator = 5;
    // Ajout d'un module modifier
    public final static int kAddModuleModifier = 6;
    // Ajout d'un module inputOutput
    public final static int kAddModuleInputOutput = 7;

}
