/*
 * Creates one styled Swing button on the game panel. Its label, pixel placement and click action
 * depend on the type constant. A click first removes the button from the panel and then calls the
 * matching Game step: startGame, restarting or nextWave.
 */
package ElviBex;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GameButton {
	
	// owning game, panel and the button itself
	Game game;
	JPanel panel;
	JButton button;
	
	// button types
	public static int IS_START = 0;
	public static int IS_RESTART = 1;
	public static int IS_NEXT_WAVE = 2;

	/**
	 * buttonType must be IS_START, IS_RESTART or IS_NEXT_WAVE; otherwise button stays unset.
	 */
	public GameButton(Game game, JPanel panel, int buttonType) {
		this.game = game;
		this.panel = panel;
		// set up buttons based on type
		if (buttonType == IS_START) button = new JButton("Click to Start Invasion");
		else if (buttonType == IS_RESTART) button = new JButton("Restart");
		else if (buttonType == IS_NEXT_WAVE) button = new JButton("Next Wave");
		button.setForeground(Color.YELLOW);
		Font font = new Font("MONOSPACED", Font.BOLD, 35);
		button.setFont(font);
		button.setBackground(Color.BLACK);
		button.setOpaque(true);
		button.setBorderPainted(false);
		this.panel.add(button);
		if (buttonType == IS_START) {
			// Bounds are given in absolute pixels because Game gives this panel a null layout,
			// which would otherwise leave the button unsized.
			button.setBounds(125, 300, 550, 50);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// GameButton.this reaches the outer fields from the anonymous listener. The
					// button is removed before the game call, so it cannot be clicked again.
					GameButton.this.panel.remove(button); 	
					GameButton.this.game.startGame();
				}
			});
		} else if (buttonType == IS_RESTART) {
			button.setBounds(500, 650, 200, 50);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					GameButton.this.panel.remove(button);
					GameButton.this.game.restarting();
				}
			});
		} else if (buttonType == IS_NEXT_WAVE) {
			button.setBounds(250, 300, 300, 50);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					GameButton.this.panel.remove(button);
					GameButton.this.game.nextWave();
				}
			});
		}
	}
}
