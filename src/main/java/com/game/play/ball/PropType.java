package com.game.play.ball;

public enum PropType
{
	/**
	 * Ball.applyProp accepts every constant except NoProp and FireBallProp.
	 */
	NoProp, BackProp, SlowProp, PauseProp, ClearAllColorProp, UniversalProp, LightBombProp, BombProp, StoneProp, ArrowProp, HideBall, ArrowBall, LightBall, FireBallProp, AimProp,

}
