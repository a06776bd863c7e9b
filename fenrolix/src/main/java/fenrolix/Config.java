package fenrolix;

public class Config {
	//may thrown eggs be molotov cocktails? read from config.yml at enable
	public static boolean isAllowedMolotov = false;
}
